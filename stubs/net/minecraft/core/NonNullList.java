// Minecraft stand-in: a list with a default.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Unlike Minecraft's NonNullList, this list accepts null elements without throwing.
 */
public class NonNullList<E> extends ArrayList<E> {
    private final E defaultValue;

    private NonNullList(E defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        NonNullList<E> list = new NonNullList<>(defaultValue);
        for (int i = 0; i < size; i++) list.add(defaultValue);
        return list;
    }

    @Override
    public void clear() {
        replaceAll(e -> defaultValue);
    }
}
