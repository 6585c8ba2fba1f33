/*
 * Empty class in the app package; it declares no members.
 */
package maciek.smartball;

public class MyFirebaseMessagingService
{
}
