/*
 * Generic list-style contract over elements of type T: add, remove, replace and read them by value
 * or by index, singly or in bulk, plus clear and size.
 */
package com.brinofen.app.help;

import java.util.List;

public interface DataIO<T> {

    public void add(T t);

    public void remove(T t);

    public void replace(T old, T t);

    public void replaceAll(List<T> list);

    public boolean contains(T t);

    public void addAt(int location, T t);

    public void removeAt(int location);

    public void replaceAt(int location, T t);

    public List<T>  getAll();

    public T get(int location);

    public void addAll(List<T> tlist);

    public void addAllAt(int location, List<T> tlist);

    public void removeAll(List<T> tlist);

    public void clear();

    public int getSize();
}
