/*
 * Pools workspace server connections across the clusters of one puddle, with a shared lock object,
 * given through setLock, guarding the pool state. After setLock, setLogger and setPuddleIndex,
 * init creates connections until the configured minimums are met. getConnection then blocks on the
 * lock until there is capacity and a queued connection, and reactivateConnection either requeues
 * or destroys a returned connection. The pooling delegate opens connections on background threads,
 * queues them in an available list and tracks live ones by root object and weak reference. A
 * daemon timer thread destroys queued connections whose shutdown time has passed, and clients,
 * waiting and the per-cluster status flags are shared between envelope and delegate.
 */
package com.ralnoro.services.connection;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.security.BaseSecuritySupport;
import com.ralnoro.text.Message;

import java.lang.ref.WeakReference;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.omg.CORBA.portable.ObjectImpl;

public class PuddleEnvelope {

  private Puddle puddle;
  /**
   * Null when the puddle has neither user credentials nor users; otherwise a private set that is
   * changed only while holding its own monitor.
   */
  private Set userCache;
  private ConnectionFactoryKernel lock;
  private int puddleIndex;
  private String puddleName;
  private Logger logger;
  private int clusterIndex;
  /**
   * One flag per cluster, all true at first; set false when a connection to that cluster comes
   * back bogus, which drops the cluster from capacity() and chooseCluster().
   */
  private boolean[] clusterStatus;
  private Delegate delegate;
  /**
   * Connections handed out and not yet returned; waiting counts callers blocked until a connection
   * is queued.
   */
  private int clients;
  private int waiting;
  private boolean shutdown;

  public PuddleEnvelope(Puddle puddle) {

    // The credentials are copied into a new set, so later cache changes do not touch the puddle's
    // own set.
    Set s = puddle.getUserCredentials();
    if (s != null) {
      userCache = new HashSet(s.size());
      userCache.addAll(s);
    }
    else if (puddle.getUsers() != null) {
      userCache = new HashSet();
    }

    this.puddle = puddle;
    String classID = puddle.getClassID();
    // Rejects any class ID other than the two accepted values before any delegate is built.
    if (!classID.equals("440196d4-90f0-11d0-9f41-00a024bb830c") &&
        !classID.equals("cf7bc7e6-c7e8-11d5-87e3-00c04f38f9f6")) {
      throw new IllegalArgumentException
        ("All servers in a puddle must be SAS Workspace servers.");
    }

    delegate = new PoolingDelegate();
    clusterStatus = new boolean[puddle.getClusterArray().length];
    for (int i=0; i<clusterStatus.length; i++) {
      clusterStatus[i] = true;
    }
  }

  public void addUserToCache(Credential c) {
    if (userCache != null) {
      synchronized (userCache) {
        userCache.add(c);
      }
    }
  }

  public Puddle getPuddle() {
    return puddle;
  }

  public Set getUserCache() {
    return userCache;
  }

  protected void setLock(ConnectionFactoryKernel lock) {
    this.lock = lock;
  }

  protected void setLogger(Logger logger) {
    this.logger = logger;
  }

  protected void setPuddleIndex(int puddleIndex) {
    this.puddleIndex = puddleIndex;
    // For example, index 3 gives the name "pd#3", which prefixes every log message from this
    // puddle.
    puddleName = new StringBuffer("pd#").append(puddleIndex).toString();
  }

  /**
   * setLock must come first, because synchronizing on a null lock throws NullPointerException.
   */
  protected void init() {
    synchronized (lock) {
      delegate.checkMinimums();
    }
  }

  protected double getLoad() {
    /*
     * No load if the available queue covers all waiting clients, minimal
     * load if available plus pending connections cover them; otherwise
     * (2 * clients + 1) / capacity.
     */
    int availCount = delegate.available();
    // With 3 queued connections and 2 waiting callers, the queue covers them and the load is 0.
    if (availCount > waiting) {
      return 0;
    }
    if (delegate.pending() + availCount > waiting) {
      // Double.MIN_VALUE ranks above an idle puddle but below any load computed from capacity.
      return Double.MIN_VALUE;
    }
    int cap = delegate.capacity();
    // For example, 3 clients and a capacity of 10 give (2*3+1)/10 = 0.7; a capacity of 0 gives
    // positive infinity.
    return (2.0 * clients + 1) / cap;
  }

  protected int getClients() {
    return clients;
  }

  /**
   * Loops until a good connection is taken: check capacity, wait for room, request new
   * connections, wait for one to be queued, then take it. The timeout bounds only the wait for
   * room, and timeLeft is not reset between passes, so retries share one budget.
   */
  protected ConnectionEnvelope getConnection(long timeoutMS, Logger logger)
    throws ConnectionFactoryException
  {
    ConnectionEnvelope cx = null;
    synchronized (lock) {

      long timeLeft = timeoutMS;

      while (true) {

        // For example, capacity 4, minSize 6 and clients plus waiting equal to 4 make the puddle
        // fatal, because no room can open up.
        int capacity = delegate.capacity();
        int minSize = puddle.getMinSize();

        delegate.chooseCluster();

        /*
         * If no capacity, something is wrong with the puddle.
         */
        if (capacity == 0 ||
            (capacity < minSize && (clients + waiting) >= capacity))
        {
          // The cause is the one recorded from the latest bogus connection, and may be null.
          Throwable th = delegate.getCause();
          String rbKey = "cxf.300.ex.msg";
          String msg = Message.format(RB.getStringResource(rbKey), rbKey);
          throw new FatalConnectionFactoryException(msg, th);
        }

        /*
         * Wait until there is capacity for another client, the timeout
         * expires, or the factory shuts down.
         */
        try {

          // A timeout of 0 means wait for room without limit.
          if (timeoutMS == 0) {
            while (clients + waiting >= delegate.capacity()) {
              if (!shutdown) {
                lock.wait();
              } else {
                break;
              }
            }
          }

          else {
            while (timeLeft > 0 && clients + waiting >= delegate.capacity() && !shutdown) {
              long startTime = System.currentTimeMillis();
              lock.wait(timeLeft);
              // Subtracting the measured time handles early and spurious wakeups without
              // restarting the full timeout.
              timeLeft -= (System.currentTimeMillis() - startTime);
            }
            // Still full after the time ran out; if shutdown ended the wait while room exists, the
            // shutdown check below throws instead.
            if (clients + waiting >= delegate.capacity()) {
              String rbKey = "cxf.301.ex.msg";
              String msg = Message.format(RB.getStringResource(rbKey), rbKey);
              throw new ConnectionFactoryException(msg);
            }

          }
          if (shutdown) {
            String rbKey = "cxf.302.ex.msg";
            String msg = Message.format(RB.getStringResource(rbKey), rbKey);
            throw new ConnectionFactoryException(msg);
          }

        }
        catch (InterruptedException iex) {
          String rbKey = "cxf.303.ex.msg";
          String msg = Message.format(RB.getStringResource(rbKey), rbKey);
          throw new ConnectionFactoryException(msg);
        }

        /*
         * If the number of waiting clients exceeds or equals the
         * number of connections immediately availble or soon
         * to be availble, get all those connections created.
         */
        while (waiting >= delegate.available() + delegate.pending()) {
          // createConnection raises pend before returning, which ends this loop. For example, with
          // 0 waiting, 0 queued and 0 pending, one connection is requested and pend becomes 1.
          delegate.createConnection("request"); // reason: request for cx
        }

        /*
         * Wait until a connection becomes immediately available. A
         * "bogus" connection may be queued in place of a good one.
         */
        while (delegate.available() == 0) {
          if (!shutdown) {
            try {
              // waiting is raised only while blocked and lowered in finally, so an interrupt
              // cannot leave it too high.
              ++waiting;
              lock.wait();
            } catch (InterruptedException e) {
              String rbKey = "cxf.304.ex.msg";
              String msg = Message.format(RB.getStringResource(rbKey), rbKey);
              throw new ConnectionFactoryException(msg);
            } finally {
              --waiting;
            }
          }
          else {
            break;
          }
        }

        if (shutdown) {
          String rbKey = "cxf.305.ex.msg";
          String msg = Message.format(RB.getStringResource(rbKey), rbKey);
          throw new ConnectionFactoryException(msg);
        }

        // Null when every queued connection was bogus and destroyed, in which case the outer loop
        // starts over.
        cx = delegate.getAvailableConnection(logger);
        if (cx != null) {
          ++clients;
          return cx;
        }

      }
    } // synchronized(lock)
  }

  protected void reactivateConnection
    (ConnectionEnvelope cx, int ix, int reason)
  {
    delegate.reactivateConnection(cx, ix, reason);
  }

  protected void shutdown() {
    // The caller must hold the lock monitor, because the delegate calls lock.notifyAll; idle
    // connections are destroyed now, and connections in use are destroyed when returned.
    shutdown = true;
    delegate.shutdown();
  }

  protected void destroy() {
    // Also needs the lock monitor held, since the delegate notifies and then waits on the lock
    // until pending creations finish.
    shutdown = true;
    delegate.destroy();
  }

  protected void cutServerStatusRecord
    (ConnectionEnvelope cx, String reason)
  {
    delegate.cutServerStatusRecord(cx, reason);
  }

  protected void removeUserFromCache(Credential c) {
    if (userCache != null) {
      synchronized (userCache) {
        userCache.remove(c);
      }
    }
  }

  /**
   * Holds the pool state proper; every method here expects the caller to hold the lock, and the
   * creator and timer threads take it themselves.
   */
  private class PoolingDelegate extends Delegate {

    /**
     * Root CORBA objects of good connections; its size plus pend counts against minSize and
     * capacity.
     */
    private Set cxSet;
    private Set trackingSet; // of weak refs, for destroy()
    private List avail;
    /**
     * Per-cluster count of connections opened, pending ones included; it is raised at creation and
     * lowered only when a good connection is destroyed.
     */
    private int[] clusterUsage;
    private int pend;
    private Thread shutdownTimer;
    private boolean shutdownTimerDone;
    private Throwable cause;

    private PoolingDelegate() {
      cxSet = new HashSet();
      trackingSet = new HashSet();
      avail = new ArrayList();
      clusterUsage = new int[puddle.getClusterArray().length];
    }

    /**
     * Sums maxClients over the usable clusters, for example 5 + 3 = 8 with a third cluster
     * disabled.
     */
    protected int capacity() {
      int capacity = 0;
      Cluster[] clusterArray = puddle.getClusterArray();
      for (int i = 0; i<clusterArray.length; i++) {
        if (clusterStatus[i]) {
          int maxClients = clusterArray[i].getMaxClients();
          // Testing before adding keeps the sum from overflowing; once the next value would pass
          // Integer.MAX_VALUE the result is clamped there.
          if (Integer.MAX_VALUE - maxClients < capacity) {
            /*
             * Just ignore further cluster maxClient values, if the
             * result will exceed Integer.MAX_VALUE.
             */
            capacity = Integer.MAX_VALUE;
            break;
          }
          capacity += maxClients;
        }
      }
      return capacity;
    }

    protected int available() {
      return avail.size();
    }

    protected int pending() {
      return pend;
    }

    /**
     * Counts the connection as pending while still holding the lock, then connects on a new
     * thread, so the slow connect does not hold the lock.
     */
    protected void createConnection(String reason) {

      int clusterIndex = chooseCluster();
      Cluster[] clusters = puddle.getClusterArray();

      final int ix = clusterIndex;
      final Cluster[] clstrs = clusters;
      final Credential svrCred = puddle.getServerCredential();
      final String fReason = reason;

      ++clusterUsage[ix];
      ++pend;
      Runnable r = new Runnable() {
          public void run() {
            // Runs outside the lock; the lock is taken only to publish the result.
            ConnectionEnvelope ce = clstrs[ix].getConnection(svrCred, logger);

            /*
             * An invalid ("bogus") cx is still queued, but is never
             * allocated to a user, and its cluster is marked unavailable.
             */
            if (ce.isBogus()) {
              logger.info
                (puddleName + ": cx#" +
                 ce.getConnectionNumber() +
                 " is invalid and will not be allocated to a user");
            }
            else {
              ce.setClusterIndex(ix);
              ce.setPuddleEnvelope(PuddleEnvelope.this);
              ce.setOwnerCredential(svrCred);
              ce.setPuddleIndex(puddleIndex);
            }

            synchronized (lock) {
              if (!ce.isBogus()) {
                cxSet.add(ce.getRootObject());
                trackingSet.add(new WeakReference(ce));
              }
              else {
                // A bogus connection disables its whole cluster and is not tracked in cxSet or
                // trackingSet.
                clusterStatus[ix] = false;
              }
              addAvail(ce);
              // pend drops in the same locked block that queues the connection, so woken waiters
              // see consistent counts.
              --pend;
              cutServerStatusRecord(ce, fReason);
            }
          }
        };

      Thread t = BaseSecuritySupport.securitySupport.createThread(r);
      PrivilegedAction a = new PrivilegedAction() {
          public Object run() {
            t.setName("com.ralnoro.services.connection.PuddleEnvelope.new_cx_creator");
            return null;
          }
        };
      // Naming the thread goes through a privileged action before the thread starts.
      BaseSecuritySupport.securitySupport.doThreadPrivileged(a);
      t.start();

    }

    /**
     * Takes connections from the head of the queue, destroying bogus ones, and calls checkMinimums
     * after a take so minAvail is restored.
     */
    protected ConnectionEnvelope getAvailableConnection(Logger usersLogger) {
      while (avail.size() > 0) {
        ConnectionEnvelope ce = (ConnectionEnvelope) avail.remove(0);
        if (usersLogger == null) { // fall back to the puddle's logger
          usersLogger = logger;
        }
        usersLogger.info
          (puddleName + ": removing cx#"
           + ce.getConnectionNumber() + " from available queue");
        if (!ce.isBogus()) {
          ce.incrClientCount();
          ce.incrReactivationCount();
          checkMinimums();
          return ce;
        }
        destroyConnection(ce, null);
      }
      return null;
    }

    protected void reactivateConnection
      (ConnectionEnvelope cx, int ix, int reason)
    {
      String reasonAsString = null;
      String event = null;

      // Reason 0 is a user return and 2 is a failed refresh; any other value is treated as garbage
      // collection.
      if (reason == 0) {
        reasonAsString = "user";
        event = "return";
      }
      else if (reason == 2) {
        reasonAsString = "factory (refresh failed)";
        event = "refresh";
      }
      else {
        reasonAsString = "garbage collector";
        event = "garbage_collection";
      }

      Logger logger = lock.getLogger(cx);
      logger.info
        (puddleName + ": cx#"
         + cx.getConnectionNumber() + " returned to factory by "
         + reasonAsString);

      org.omg.CORBA.Object udo = cx.getUserObject();
      // A user object distinct from the root object is detached and closed, and close failures are
      // ignored so the return still completes.
      if (udo != null && udo != cx.getRootObject()) {
        cx.setUserObject(null);
        IWorkspace w = IWorkspaceHelper.narrow(udo);
        try {
          w.Close();
        }
        catch (Exception ex) {
          // Ignore failures to close the user's workspace.
        }
      }

      // A failed refresh always destroys the connection and wakes waiters, since capacity has
      // opened up.
      if (reason == 2) {
        destroyConnection(cx, event);
        --clients;
        lock.notifyAll();
        return;
      }

      /*
       * Destroy connection if shut down was commanded.
       */
      if (shutdown) {
        logger.info
          (puddleName + ": cx#"
           + cx.getConnectionNumber() + " will be destroyed due to factory shutdown");
        destroyConnection(cx, event);
        --clients;
        return;
      }

      /*
       * If at reactivation limit, destroy connection.
       */
      int limit = cx.getServer().getReactivationLimit();
      // A limit of 0 or less turns this off; with limit 5, the fifth reactivation count destroys
      // the connection.
      if (limit > 0 && cx.getReactivationCount() >= limit) {
        PuddleEnvelope.this.logger.info
          (puddleName + ": cx#"
           + cx.getConnectionNumber() + " has reached its reactivation limit");
        destroyConnection(cx, event);
        --clients;
        lock.notifyAll();

        // Are we now obligated to create another connection?
        checkMinimums();
        return;
      }

      // The connection becomes idle: client counts drop and the user credential is cleared before
      // queueing, so the monitor tally counts it as idle.
      --clients;
      cx.decrClientCount();
      cx.setUserCredential(null);
      addAvail(cx);
      cutServerStatusRecord(cx, event);
    }

    /**
     * Creates connections until minSize, then minAvail, is met, never past capacity. For example,
     * minSize 2 with nothing open or pending creates two connections.
     */
    protected void checkMinimums() {
      int min = puddle.getMinSize();

      while ((cxSet.size() + pend) < min &&
             (cxSet.size() + pend) < this.capacity())
      {
        logger.info
          (puddleName + ": creating a connection to satisfy minSize");
        createConnection("min_size");
      }

      min = puddle.getMinAvail();
      while ((avail.size() + pend) < min &&
             (cxSet.size() + pend) < this.capacity())
      {
        logger.info
          (puddleName + ": creating a connection to satisfy minAvail");
        createConnection("min_avail");
      }
    }

    protected Throwable getCause() {
      return cause;
    }

    /**
     * Setting shutdownTimerDone and notifying lets the timer thread leave its loop.
     */
    protected void shutdown() {
      shutdownTimerDone = true;
      lock.notifyAll();
      // Removing through the iterator before destroying keeps the queue and the iteration in step.
      for (Iterator i = avail.iterator(); i.hasNext(); ) {
        ConnectionEnvelope ce = (ConnectionEnvelope) i.next();
        i.remove();
        destroyConnection(ce, "shutdown"); // reason: factory shutdown
      }
    }

    /**
     * Iterates over a copy because destroyConnection removes entries from trackingSet; references
     * already cleared are skipped.
     */
    protected void destroy() {
      shutdownTimerDone = true;
      lock.notifyAll();
      int size = trackingSet.size();
      Set destroyableSet = new HashSet(size);
      destroyableSet.addAll(trackingSet);
      for (Iterator i = destroyableSet.iterator(); i.hasNext(); ) {
        WeakReference wr = (WeakReference) i.next();
        ConnectionEnvelope ce = (ConnectionEnvelope) wr.get();
        if (ce != null) {
          destroyConnection(ce, "destroy"); // reason: cx.destroy()
        }
      }

      clients = 0;
      try {
        // Creator threads still running find shutdown set, destroy their connection in addAvail
        // and notify, which lets pend reach 0.
        while (pend > 0) {
          lock.wait();
        }
      }
      catch (InterruptedException ix) {
        // We will not be serving any more clients, so just return.
      }
    }

    protected void cutServerStatusRecord
      (ConnectionEnvelope cx, String reason)
    {
      // With no monitor logger configured no record is built.
      Logger monitorLogger = lock.getMonitor();
      if (monitorLogger == null) {
        return;
      }
      /*
       * Tally the connections to this server from the trackingSet.
       */
      ConnectionFactoryManager manager = lock.getManager();
      MonitorRecord mr = new MonitorRecord();
      mr.setPuddleIndex(cx.getPuddleIndex());
      mr.setClusterIndex(cx.getClusterIndex());
      mr.setServerIndex(cx.getServerIndex());
      mr.setFactoryName(manager.getFactoryLoggerName(lock.getConfig())
                        .substring("com.ralnoro.services.connection".length() + 1));
      Server s = cx.getServer();
      s.getReactivationLimit();
      if (s instanceof TCPIPServer) {
        TCPIPServer t = (TCPIPServer) s;
        mr.setServerName(t.getNormalizedHost());
      }
      int connectionCount = 0;
      int idleCount = 0;
      // Counts tracked connections to this same server; those with no user credential are idle.
      for (Iterator ix = trackingSet.iterator(); ix.hasNext(); ) {
        WeakReference wr = (WeakReference) ix.next();
        ConnectionEnvelope ce = (ConnectionEnvelope) wr.get();
        Server s2 = ce != null ? ce.getServer() : null;
        if (s.equals(s2)) {
          ++connectionCount;
          if (ce.getUserCredential() == null) {
            ++idleCount;
          }
        }
      }
      mr.setConnections(connectionCount);
      mr.setIdle(idleCount);
      mr.setActive(connectionCount - idleCount);

      monitorLogger.log(mr);
    }

    /**
     * Picks the usable cluster with the lowest (2*usage+1)/maxClients, if that is at most 2.0. For
     * example, usage 1 of max 2 gives 1.5 and is eligible, while usage 2 of max 2 gives 2.5 and is
     * not; -1 means no cluster qualifies.
     */
    protected int chooseCluster() {

      double load = Double.POSITIVE_INFINITY;
      int ix = -1;
      Cluster[] clusterArray = puddle.getClusterArray();

      for (int i = 0; i < clusterArray.length; i++) {
        if (clusterStatus[i]) {
          double clusterLoad = (2.0 * clusterUsage[i] + 1) / clusterArray[i].getMaxClients();
          if (clusterLoad < load && clusterLoad <= 2.0) {
            load = clusterLoad;
            ix = i;
          }
        }
      }
      return ix;
    }

    /**
     * After shutdown the connection is destroyed rather than queued, and waiters are woken so they
     * see the flag.
     */
    private void addAvail(ConnectionEnvelope ce) {

      if (shutdown) {
        destroyConnection(ce, "shutdown");
        lock.notifyAll();
        return;
      }

      /*
       * If the connection is good, set a destruction time.
       */
      if (!ce.isBogus()) {

        Server s = ce.getServer();
        int shutdownAfterMinutes = s.getShutdownAfterMinutes();
        // A negative value means no shutdown time; 0 gives 500 ms, and 10 minutes gives 600000 ms.
        if (shutdownAfterMinutes >= 0) {
          BaseSecuritySupport securitySupport = BaseSecuritySupport.securitySupport;
          ce.setShutdownTime(System.currentTimeMillis() +
                             (shutdownAfterMinutes == 0 ? 500L : shutdownAfterMinutes * 60L * 1000L));
          // One timer thread per delegate, started the first time a good connection is queued; as
          // a daemon it does not keep the JVM alive.
          if (shutdownTimer == null) {
            shutdownTimer = securitySupport.createThread(new ShutdownTimer());
            PrivilegedAction pa = new PrivilegedAction() {
                public Object run() {
                  shutdownTimer.setName
                    ("com.ralnoro.services.connection.PuddleEnvelope.shutdown_timer");
                  shutdownTimer.setDaemon(true);
                  return null;
                }
              };
            securitySupport.doThreadPrivileged(pa);
            shutdownTimer.start();
          }
        }
      }
      else {
        // Kept so that getConnection can report the reason when the puddle has no capacity.
        cause = ce.getCause();
      }

      avail.add(ce);
      // Wakes both callers waiting for a connection and the timer thread, which then recomputes
      // its next deadline.
      lock.notifyAll();
      lock.getLogger(ce).info
        (puddleName + ": putting cx#"
         + ce.getConnectionNumber() + " on the available queue");
    }

    /**
     * Good connections free their cluster slot, leave both tracking sets and have their ORB shut
     * down; bogus ones are only logged and reported.
     */
    private void destroyConnection
      (ConnectionEnvelope cx, String reason)
    {
      if (!cx.isBogus()) {

        --clusterUsage[cx.getClusterIndex()];

        ObjectImpl oi = (ObjectImpl) cx.getRootObject();
        for (Iterator ix = cxSet.iterator(); ix.hasNext();) {
          // CORBA equivalence is used to match the root object, rather than Java equality.
          if (oi._is_equivalent((org.omg.CORBA.Object) ix.next())) {
            ix.remove();
            break;
          }
        }
        for (Iterator ix = trackingSet.iterator(); ix.hasNext(); ) {
          // A cleared reference can no longer be matched, so it is removed along with the match.
          Object held = ((WeakReference) ix.next()).get();
          if (held == null || cx.equals(held)) {
            ix.remove();
          }
        }
        oi._orb().shutdown(true);
      }
      lock.getLogger(cx).info
        (puddleName + ": cx#"
         + cx.getConnectionNumber() + " destroyed");
      cutServerStatusRecord(cx, reason);
    }

    /**
     * Sleeps until the earliest shutdown time among queued connections, destroys the expired ones
     * and repeats until shutdown or an interrupt.
     */
    private class ShutdownTimer implements Runnable {

      public void run() {
        synchronized (lock) {
          while (shutdownTimerDone != true) {
            long timeNow = System.currentTimeMillis();
            long nextShutdownTime = Long.MAX_VALUE;
            for (Iterator i = avail.iterator(); i.hasNext(); ) {
              ConnectionEnvelope ce = (ConnectionEnvelope) i.next();
              long shutdownTime = ce.getShutdownTime();
              if (shutdownTime < timeNow) {
                i.remove();
                logger.info
                  (puddleName + ": shutdown timer for cx#"
                   + ce.getConnectionNumber() + " has expired");
                destroyConnection(ce, "timeout"); // reason: shutdown timer
              }
              else if (shutdownTime < nextShutdownTime) {
                nextShutdownTime = shutdownTime;
              }
            }
            try {
              // With an empty queue the wait is about Long.MAX_VALUE ms, which in effect lasts
              // until the next notifyAll.
              lock.wait(nextShutdownTime - timeNow);
            }
            catch (InterruptedException ix) {
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Pool operations used by the envelope; PoolingDelegate is the one implementation here.
   */
  private abstract class Delegate {

    /* This method may return Integer.MAX_VALUE if the summed
     * maxClients values would exceed it.
     */
    protected abstract int capacity();

    protected abstract int available();

    protected abstract int pending();

    protected abstract int chooseCluster();

    protected abstract void createConnection(String reason);

    protected abstract ConnectionEnvelope getAvailableConnection(Logger usersLogger);

    protected abstract void reactivateConnection
      (ConnectionEnvelope cx, int ix, int reason);

    protected abstract void checkMinimums();

    protected abstract Throwable getCause();

    protected abstract void shutdown();

    protected abstract void destroy();

    protected abstract void cutServerStatusRecord
      (ConnectionEnvelope cx, String reason);

  }

}
