/*
 * Stand-in for the host desktop's marker of zoomable visual documents (so.kernel.client.Zoomable).
 */
package so.kernel.client;

public interface Zoomable {
}
