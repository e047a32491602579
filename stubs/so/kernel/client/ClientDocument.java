/*
 * Stand-in for the host kernel's client document (so.kernel.client.ClientDocument), the base of a
 * module's rule wiring.
 */
package so.kernel.client;

public class ClientDocument {
}
