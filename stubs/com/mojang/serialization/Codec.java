// Stand-in of DataFixerUpper's Codec: the stand-in reads and writes no feature configuration.
package com.mojang.serialization;

public interface Codec<A> {}
