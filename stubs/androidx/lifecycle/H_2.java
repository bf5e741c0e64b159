// Stand-in for AndroidX Lifecycle.
package androidx.lifecycle;

public class H_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    /**
     * Built without an owner, unlike the public LifecycleRegistry constructor, which requires a
     * LifecycleOwner.
     */
    public final LifecycleRegistry f = new LifecycleRegistry();
}
