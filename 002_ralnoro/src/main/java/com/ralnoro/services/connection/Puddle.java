package com.ralnoro.services.connection;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * A list of clusters, the server credential to be used with the clusters,
 * and parameters that control pool size. Puddles are used in a list
 * supplied to the constructor for a manual connection factory
 * configuration. The domain of the server credential must match the domain
 * of every cluster.
 *
 * @see com.ralnoro.services.connection.ManualConnectionFactoryConfiguration ManualConnectionFactoryConfiguration
 * @see com.ralnoro.services.connection.Credential Credential
 * @see Cluster Cluster
 * 
 */
public class Puddle implements Cloneable, Serializable {


    private Cluster[] clusters;
    private Credential serverCredential;
    /**
     * There is no default for these sets. Null means unset, and equals treats a null set as equal
     * only to null.
     */
    private Set userCredentials;
    private Set users;

    /**
     * Both default to 0. PoolingKernel rejects a minSize above the summed maxClients of the
     * puddle's clusters.
     */
    private int minSize;
    private int minAvail;

    private String puddleID;
    private String puddleName;

    /**
     * This is set once, from the clusters at construction. setClusterArray does not update it.
     */
    private String classID;


    /**
     * Constructs a <CODE>Puddle</CODE> from a server, wrapped in a failover
     * cluster, and a server credential.
     *
     * @param serv - Definition of the target server.
     * @param servCred - Server credential for the puddle.
     *
     */
    public Puddle(Server serv, Credential servCred) {
        
        // The single server is wrapped in a one-member FailoverCluster.
        this(new FailoverCluster(serv), servCred);
        
    }

    /**
     * Constructs a <CODE>Puddle</CODE> from a cluster and a server credential.
     *
     * @param clus - Definition of the target cluster.
     * @param servCred - Server credential for the puddle.
     *
     */
    public Puddle(Cluster clus, Credential servCred ) {
        
        this(new Cluster[]{ clus }, servCred);
        
    }

    /**
     * Constructs a  <CODE>Puddle</CODE> from an array of clusters and a server
     * credential. All clusters must have the same class ID. If a server
     * credential is given, its domain must match the domain of every
     * cluster in the array.
     *
     * @param clus - Array of clusters referenced by the puddle.
     * @param servCred - Server credential for the puddle.
     * 
     */
    public Puddle(Cluster[] clus, Credential servCred) {

        super();

        if(clus == null || clus.length == 0) {
            throw new IllegalArgumentException("\"clusters\" cannot be null or empty.");
        }
        
        int length= clus.length;
        for(int i= 0; i < length; i++) {
            if(clus[i] == null) {
                throw new IllegalArgumentException("Element " + i + " of \"clusters\" cannot be null.");
            }
        }

        //The puddle's class ID is always taken from its clusters.

        //Ensures that all clusters have the same class ID.
        classID= clus[0].getClassID();
        // Every cluster must match cluster 0's class ID. The first mismatch fails, and both IDs
        // appear in the message.
        for(int i= 1; i< length; i++) {
            if(!classID.equals(clus[i].getClassID())) {
                StringBuffer error= new StringBuffer("All clusters in a puddle must have the same class ID. ");
                error.append("Cluster 0 has class ID \"");
                error.append(classID);
                error.append("\", but cluster ");
                error.append(i);
                error.append(" has classID \"");
                error.append(clus[i].getClassID());
                error.append("\".");
                throw new IllegalArgumentException(error.toString());
            }
        }

        // A null server credential skips the domain check entirely.
        if(servCred != null) {
            
            String domain= servCred.getDomain();
            
            //Ensures that all clusters have the same domain as the server credentials.
            for(int i= 0; i < length; i++) {
                String test= clus[i].getDomain();
                // The domain comparison uses String.equals, so it is exact and case-sensitive.
                if(!domain.equals(test)) {
                    throw new IllegalArgumentException("The domain for element " + i + " of \"clusters\": \"" + test +
                                                       "\" does not match the domain \"" + domain + "\" of the server credential.");
                }
            }


        }
        
        // The caller's array is kept as given. Later changes to that array change this puddle.
        clusters= clus;
        serverCredential= servCred;
        
    }

    /**
     * Sets the servers, in the form of clusters, referenced by the puddle.
     *
     * @param clus - Array of clusters for the puddle.
     * 
     */
    public void setClusterArray(Cluster[] clus) {
        // Unlike the constructor, this setter does no null, empty, class ID or domain check.
        clusters= clus;
    }

    /**
     * Returns the array of clusters referenced by the puddle. If it is changed,
     * the original array is modified.
     *
     * @return The array of clusters for the puddle.
     * 
     */
    public Cluster[] getClusterArray() {
        return(clusters);
    }

    /**
     * Sets the server login for the puddle.
     *
     * @param servCred - Server credential for the puddle.
     * 
     */
    public void setServerCredential(Credential servCred) {
        serverCredential= servCred;
    }

    /**
     * Returns the server login for the puddle.
     *
     * @return The server credential for the puddle.
     * 
     */
    public Credential getServerCredential() {
        return(serverCredential);
    }

    /**
     * Sets the minimum puddle size in connections.
     *
     * @param size - The minimum puddle size.
     * 
     */
    public void setMinSize(int size) {
        minSize= size;
    }

    /**
     * Returns the minimum puddle size in connections.
     *
     * @return The minimum puddle size in connections.
     * 
     */
    public int getMinSize() {
        return(minSize);
    }

    /**
     * Sets the minimum number of available connections in the puddle.
     *
     * @param size - The minimum number of available connections.
     * 
     */
    public void setMinAvail(int size) {
        minAvail= size;
    }

    /**
     * Returns the minimum number of available connections in the puddle.
     *
     * @return The minimum number of available connections.
     * 
     */
    public int getMinAvail() {
        return(minAvail);
    }

    /**
     * Sets the user credentials for the puddle. All elements of the set must
     * be of type <CODE>Credential</CODE>.
     *
     * @param creds - Set of user credentials.
     *
     */
    public void setUserCredentials(Set creds) {

        //Ensures that the set contains only credentials.
        Iterator iter= creds.iterator();
        // The whole set is checked before it is assigned, so a rejected set leaves the previous
        // value in place. A null set throws NullPointerException from iterator().
        while(iter.hasNext()) {
            Object elem= iter.next();
            if(!(elem instanceof Credential)) {
                throw new IllegalArgumentException("All elements of \"userCredentials\" must be instances of com.ralnoro.services.connection.Credential.");
            }
        }
        
        userCredentials= creds;
        
    }

    /**
     * Returns the set of user credentials for the puddle.
     *
     * @return The user credentials.
     * 
     */
    public Set getUserCredentials() {
        return(userCredentials);
    }

    /**
     * Sets the set of users for the puddle.
     *
     * @param users - Set of users.
     * 
     */
    public void setUsers(Set users) {
        this.users= users;
    }

    /**
     * Returns the set of users for the puddle.
     *
     * @return The users.
     * 
     */
    public Set getUsers() {
        return(users);
    }

    /**
     * Sets the ID string for this puddle.
     *
     * @param puddleID - User string identifying the puddle.
     * 
     */
    public void setPuddleID(String puddleID) {
        this.puddleID= puddleID;
    }

    /**
     * Gets the ID string for this puddle.
     *
     * @return The user string identifying the puddle.
     * 
     */
    public String getPuddleID() {
        return(puddleID);
    }

    /**
     * Sets the name for this puddle.
     *
     * @param name - The name of the puddle.
     * 
     */
    public void setPuddleName(String name) {
        puddleName= name;
    }

    /**
     * Returns the name for this puddle.
     *
     * @return The the name of the puddle.
     * 
     */
    public String getPuddleName() {
        return(puddleName);
    }

    /**
     * Returns the class ID of the clusters in the puddle.
     *
     * @return The class ID for the puddle.
     * 
     */
    public String getClassID() {
        return(classID);
    }

    /**
     * Returns <CODE>true</CODE> if the two objects are of the same class and
     * the property values (including contained objects) specified by
     * <CODE>set</CODE> methods are respectively equal, with the exception of
     * the puddle name.
     *
     * @param obj - Object this puddle is compared with.
     *
     * @return True if the objects have the same value.
     * 
     */
    public boolean equals(Object obj) {

        if(this == obj) {
            return(true);
        }

        // Class names are compared, so an instance of a subclass never equals a plain Puddle.
        // puddleName and classID take no part in equality.
        if(obj == null ||
           !obj.getClass().getName().equals(getClass().getName())) {
            return(false);
        }

        Puddle other= (Puddle)obj;

        if(minSize != other.getMinSize() ||
           minAvail != other.getMinAvail()) {
            return(false);
        }

        Cluster[] otherClusters= other.getClusterArray();
        // Both cluster arrays are assumed non-null. The same reference short-circuits the check,
        // and elements are compared in order.
        if(clusters != otherClusters) {
            if(clusters.length != otherClusters.length) {
                return(false);
            }
            for(int i= 0; i< clusters.length; i++) {
                if(!clusters[i].equals(otherClusters[i])) {
                    return(false);
                }
            }
        }

        Credential cred= other.getServerCredential();
        if((serverCredential == null) ?
           (cred != null) :
           !serverCredential.equals(cred)) {
            return(false);
        }

        Set otherSet= other.getUserCredentials();
        if((userCredentials == null) ?
           (otherSet != null) :
           !userCredentials.equals(otherSet)) {
            return(false);
        }

        otherSet= other.getUsers();
        if((users == null) ?
           (otherSet != null) :
           !users.equals(otherSet)) {
            return(false);
        }

        String str= other.getPuddleID();
        if((puddleID == null) ?
           (str != null) :
           !puddleID.equals(str)) {
            return(false);
        }
        
        return(true);
        
    }

    /**
     * Returns the hash code for the object. It is calculated from the XOR
     * combination of <CODE>getClass().getName().hashCode()</CODE> and the hash
     * codes of the properties compared by {@link #equals(Object) equals()}.
     *
     * @return The hash code.
     * 
     */
    public int hashCode() {

        // The hash covers exactly the fields that equals compares. Cluster hashes are combined
        // with XOR, so their order does not matter here.
        int result= getClass().getName().hashCode();

        for(int i= 0; i< clusters.length; i++) {
            result ^= clusters[i].hashCode();
        }

        if(serverCredential != null) {
            result ^= serverCredential.hashCode();
        }

        if(userCredentials != null) {
            result ^= userCredentials.hashCode();
        }
        // minSize and minAvail are XORed as raw ints, so equal values cancel. A minSize of 3 with
        // a minAvail of 3 adds nothing to the hash.
        result ^= minSize;
        result ^= minAvail;

        if(users != null) {
            result ^= users.hashCode();
        }

        if(puddleID != null) {
            result ^= puddleID.hashCode();
        }
        
        return(result);
        
    }

    /**
     * Returns a deep copy of this object.
     *
     * @return A deep copy of this object.
     * 
     */
    public Object clone() {

        Puddle newPuddle= null;

        try {
            // super.clone gives a shallow copy. The steps below replace the parts it would
            // otherwise share.
            newPuddle= (Puddle)super.clone();
        } catch(CloneNotSupportedException exc) {
            // This cannot happen, because Puddle implements Cloneable.
            throw new InternalError("A Cloneable object threw CloneNotSupportedException.");
        }

        newPuddle.setClusterArray(ConnectionFactoryUtil.copyClusterArray(newPuddle.getClusterArray()));
        if(newPuddle.getServerCredential() != null) {
            newPuddle.setServerCredential((Credential)newPuddle.getServerCredential().clone());
        }

        if(userCredentials != null) {
            Set newCreds= new HashSet(userCredentials.size());
            Iterator iter= userCredentials.iterator();
            while(iter.hasNext()) {
                // Each credential is cloned individually. In the users set below, only the set is
                // new and its elements are shared.
                newCreds.add(((Credential)iter.next()).clone());
            }
            // setUserCredentials checks the element types of the new set again.
            newPuddle.setUserCredentials(newCreds);
        }

        if(users != null) {
            Set newUsers= new HashSet(users.size());
            newUsers.addAll(users);
            newPuddle.setUsers(newUsers);
        }

        return(newPuddle);
        
    }
    


}
