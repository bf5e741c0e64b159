// Stand-in for Kotlin runtime.
package kotlin.jvm.internal;

import java.io.Serializable;

public class q_2 implements Serializable {
    public Object element;
}
