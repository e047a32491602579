/*
 * Stand-in for the host's pool of screen fields (so.kernel.client.elf).
 */
package so.kernel.client.elf;

public class ElfFieldPool {
    public ElfField getElfField() {
        return new ElfField();
    }
}
