package com.ralnoro.services.connection;

import java.util.logging.Logger;

/**
 *
 * A factory configuration that specifies a {@link Cluster} environment (cluster
 * explicitly or cluster implicitly by means of {@link Server}) or a list of
 * {@link Puddle}s. Clusters produce an aggregation kernel; puddles produce a
 * pooling kernel.
 *
 * @see Server
 * @see Cluster
 * @see Puddle
 * 
 */
public final class ManualConnectionFactoryConfiguration extends ConnectionFactoryConfiguration {

    /**
     * Exactly one of clusters and puddles is non-null, and the constructor used decides which.
     * hashCode and getKernel rely on this to choose their branch.
     */
    private Cluster[] clusters= null;
    private Puddle[] puddles= null;
    

    /**
     * Constructs a manual connection factory configuration from a server,
     * wrapped in a failover cluster.
     *
     * @param serv - Server that receives the connections.
     *
     */
    public ManualConnectionFactoryConfiguration(Server serv) {
        
        // A single server becomes a one-member FailoverCluster, so it takes the cluster path and
        // yields an aggregation kernel.
        this(new FailoverCluster(serv));
        
    }

    /**
     * Constructs a manual connection factory configuration with a single
     * cluster.
     *
     * @param clust - Cluster that receives the connections.
     * 
     */ 
    public ManualConnectionFactoryConfiguration(Cluster clust) {
        
        // A null cluster is not rejected here. It reaches the element check in the array
        // constructor and fails there as element 0.
        this(new Cluster[]{ clust });
        
    }

    /**
     * Constructs a manual connection factory configuration from an array of
     * clusters. The array is copied.
     *
     * @param clusters - Array of clusters to be used by the factory.
     *
     */ 
    public ManualConnectionFactoryConfiguration(Cluster[] clusters) {
        
        super();
        
        // Empty input is rejected, so a configuration always has at least one target.
        if(clusters == null || clusters.length == 0) {
            throw new IllegalArgumentException("\"clusters\" cannot be null or empty.");
        }

        for(int i= 0; i< clusters.length; i++) {
            if(clusters[i] == null) {
                throw new IllegalArgumentException("Element " + i + " of \"clusters\" cannot be null.");
            }
        }

        // Element checks run before this assignment, so the stored array never holds a null.
        this.clusters= ConnectionFactoryUtil.copyClusterArray(clusters);
        
    }

    /**
     * Constructs a manual connection factory configuration with a single puddle.
     * 
     * @param puddle - Puddle to be used by the factory.
     * 
     */
    public ManualConnectionFactoryConfiguration(Puddle puddle) {
        
        // As with the single-cluster form, a null puddle fails in the array constructor's element
        // check as element 0.
        this(new Puddle[]{ puddle });
        
    }

    /**
     * Constructs a manual connection factory configuration with an array of
     * puddles. The ith puddle on the list (starting from 0) is referenced by
     * puddle index i. The array is copied.
     * 
     * @param puddles - Array of puddles to be used by the factory.
     * 
     */
    public ManualConnectionFactoryConfiguration(Puddle[] puddles) {
        
        super();
        
        if(puddles == null || puddles.length == 0) {
            throw new IllegalArgumentException("\"puddles\" cannot be null or empty.");
        }

        for(int i= 0; i< puddles.length; i++) {
            if(puddles[i] == null) {
                throw new IllegalArgumentException("Element " + i + " of \"puddles\" cannot be null.");
            }
        }

        // The position in this array becomes the puddle index. getKernel builds the envelopes in
        // the same order, and PoolingKernel numbers them by position.
        this.puddles= ConnectionFactoryUtil.copyPuddleArray(puddles);
        
    }

    /**
     * Returns a copy of the array of clusters. Will return null if this
     * configuration does not use clusters.
     *
     * @return The array of clusters.
     * 
     */
    public Cluster[] getClusterArray() {

        return(ConnectionFactoryUtil.copyClusterArray(clusters));
        
    }

    /**
     * Returns a copy of the array of puddles. Will return null if this
     * configuration does not use puddles.
     *
     * @return The array of puddles.
     * 
     */
    public Puddle[] getPuddleArray() {

        return(ConnectionFactoryUtil.copyPuddleArray(puddles));
        
    }

    /**
     * Returns <CODE>true</CODE> if the superclass considers the objects equal
     * and the clusters and puddles of both configurations are respectively
     * equal. See {@link #equals(Object) equals()} for
     * {@link com.ralnoro.services.connection.Cluster Cluster}, and
     * {@link com.ralnoro.services.connection.Puddle Puddle}.
     *
     * @param obj - Object this configuration is compared with.
     *
     * @return True if the objects are equal.
     * 
     */
    public boolean equals(Object obj) {

        if(!super.equals(obj)) {
            return(false);
        }

        ManualConnectionFactoryConfiguration comp= (ManualConnectionFactoryConfiguration)obj;

        Cluster[] otherClusters= comp.getClustersNoCopy();
        // The same reference, including both null, counts as equal. A cluster configuration never
        // equals a puddle configuration. Elements are compared in order.
        if(clusters != otherClusters) {
            if((clusters == null) ||
               (otherClusters == null) ||
               (clusters.length != otherClusters.length)) {
                return(false);
            }
            for(int i= 0; i< clusters.length; i++) {
                if(!clusters[i].equals(otherClusters[i])) {
                    return(false);
                }
            }
        }

        Puddle[] otherPuddles= comp.getPuddlesNoCopy();
        if(puddles != otherPuddles) {
            if((puddles == null) ||
               (otherPuddles == null) ||
               (puddles.length != otherPuddles.length)) {
                return(false);
            }
            for(int i= 0; i< puddles.length; i++) {
                if(!puddles[i].equals(otherPuddles[i])) {
                    return(false);
                }
            }
        }

        return(true);
        
    }

    /**
     * Returns a hash code for this object based on the {@link #equals(Object)
     * equals()} method.
     *
     * @return The hash code.
     * 
     */
    public int hashCode() {

        // XOR of the element hashes ignores order. Equal configurations therefore hash alike, and
        // reordered arrays collide while remaining unequal. The else branch relies on puddles
        // being non-null whenever clusters is null.
        int hash= super.hashCode();

        if(clusters != null) {
            for(int i= 0; i< clusters.length; i++) {
                hash ^= clusters[i].hashCode();
            }
        } else {
            for(int i= 0; i< puddles.length; i++) {
                hash ^= puddles[i].hashCode();
            }
        }

        return(hash);
        
    }

    protected ConnectionFactoryKernel getKernel(ConnectionFactoryManager cfm,
                                                ConnectionFactoryConfiguration copy,
                                                Logger logger)
                                                    throws ConnectionFactoryException {
        
        // Clusters give an AggregationKernel. Otherwise each puddle is wrapped in an envelope, and
        // envelope i holds puddle i.
        if(clusters != null) {
            return(new AggregationKernel(cfm, copy, logger, clusters));
        } else {
            //Creates an array of puddle envelopes to monitor the puddles.
            PuddleEnvelope[] envs= new PuddleEnvelope[puddles.length];
            for(int i= 0; i< puddles.length; i++) {
                envs[i]= new PuddleEnvelope(puddles[i]);
            }
            // The AuthServer gets the same envelope array as the kernel, so the indexes it returns
            // address that array directly.
            AuthServer auth= new AuthServer(envs, true);
            return(new PoolingKernel(cfm, copy, logger, envs, auth));
        }
        
    }

    /**
     * This returns the internal array, which lets equals compare without copying. Callers must not
     * modify it.
     */
    protected Cluster[] getClustersNoCopy() {
        
        return(clusters);
        
    }

    protected Puddle[] getPuddlesNoCopy() {
        
        return(puddles);
        
    }
    
    
}
