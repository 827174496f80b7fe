/*
 * A cluster whose capacity is the smallest maxClients among its servers.
 */
package com.ralnoro.services.connection;

public final class FailoverCluster extends Cluster {
	public FailoverCluster(Server server) {
		this(new Server[] { server });
	}

	public FailoverCluster(Server[] servers) {
		super(servers);
	}

	@Override
	public int getClusterType() {
		return 1;
	}

	@Override
	protected int computeMaxClients() {
		Server[] serverArray = getServerArray();
		// Starts at Integer.MAX_VALUE, so servers with 10 and 4 give 4 and an empty array gives
		// Integer.MAX_VALUE.
		int maxClients = 2147483647;
		for (int j = 0; j < serverArray.length; ++j)
			maxClients = Math.min(maxClients, serverArray[j].getMaxClients());
		return maxClients;
	}
}
