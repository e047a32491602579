/*
 * Stand-in for the host kernel's rule (so.kernel.core.Rule): code run when an event fires.
 */
package so.kernel.core;

public abstract class Rule {
    protected abstract void apply(KernelEvent e);
}
