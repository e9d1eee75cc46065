package app.util

// Copies the array's elements, in order, into a new ArrayList
fun <T> Array<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList(size))
