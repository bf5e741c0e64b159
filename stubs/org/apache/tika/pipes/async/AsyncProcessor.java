// Stand-in for Apache Tika.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

public class AsyncProcessor {
    public TotalCounter counter;

    public static void a(AsyncProcessor processor, TotalCounter counter) {
        processor.counter = counter;
    }
}
