// Stand-in for the Kotlin runtime.
package kotlin.jvm.internal;

import java.io.Serializable;

public class q_2 implements Serializable {
    public Object element;
}
