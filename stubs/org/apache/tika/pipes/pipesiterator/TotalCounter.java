// Stand-in for Apache Tika.
package org.apache.tika.pipes.pipesiterator;

public interface TotalCounter {
}
