// Stand-in for DataFixerUpper's Codec (not served here): a two-way conversion between a value and a plain form, with the one mapping the mod calls.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object encoded);

    /** The same conversion for another type that maps to and from this one. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            @Override
            public Object encode(S value) { return base.encode(from.apply(value)); }

            @Override
            public S decode(Object encoded) { return to.apply(base.decode(encoded)); }
        };
    }
}
