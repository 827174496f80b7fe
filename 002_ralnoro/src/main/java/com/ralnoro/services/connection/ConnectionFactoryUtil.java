/*
 * Static helpers that copy server, cluster and puddle arrays one level deep by cloning each
 * element, plus a shallow copy of a list. A null argument returns null.
 */
package com.ralnoro.services.connection;

import java.util.ArrayList;
import java.util.List;

public class ConnectionFactoryUtil {
  private ConnectionFactoryUtil() {
  }

  protected static Server[] copyServerArray(Server[] serverArray)
      throws CloneNotSupportedException {
    if (serverArray == null)
      return null;
    int length = serverArray.length;
    // The array clone still shares its elements, so each slot is then replaced with a clone of the
    // original element. A null element throws a NullPointerException.
    Server[] copy = serverArray.clone();
    for (int j = 0; j < length; ++j)
      copy[j] = (Server) serverArray[j].clone();
    return copy;
  }

  protected static Cluster[] copyClusterArray(Cluster[] clusterArray) {
    try {
      if (clusterArray == null)
        return null;
      int length = clusterArray.length;
      Cluster[] copy = clusterArray.clone();
      for (int j = 0; j < length; ++j)
        copy[j] = (Cluster) clusterArray[j].clone();
      return copy;
    } catch (Throwable t) {
      // Lets CloneNotSupportedException from a cluster clone escape unchanged even though the
      // method declares no checked exception.
      throw sneakyThrow(t);
    }
  }

  protected static Puddle[] copyPuddleArray(Puddle[] puddleArray) {
    try {
      if (puddleArray == null)
        return null;
      int length = puddleArray.length;
      Puddle[] copy = puddleArray.clone();
      for (int j = 0; j < length; ++j)
        copy[j] = (Puddle) puddleArray[j].clone();
      return copy;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected static List copyList(List list) {
    if (list == null)
      return null;
    // The new ArrayList holds the same element references as the original.
    ArrayList copy = new ArrayList(list.size());
    copy.addAll(list);
    return copy;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // At the throw site T is inferred as RuntimeException, so the compiler asks for no
    // declaration, and the cast is not checked at run time. The method never returns normally, so
    // callers write throw before it only to satisfy reachability.
    throw (T) t;
  }
}
