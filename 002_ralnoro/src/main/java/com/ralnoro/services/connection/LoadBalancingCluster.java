/*
 * A cluster whose capacity is the sum of its servers' maxClients.
 */
package com.ralnoro.services.connection;

public final class LoadBalancingCluster extends Cluster {
	public LoadBalancingCluster(Server server) {
		this(new Server[] { server });
	}

	public LoadBalancingCluster(Server[] servers) {
		super(servers);
	}

	@Override
	public int getClusterType() {
		return 0;
	}

	@Override
	protected int computeMaxClients() {
		Server[] serverArray = getServerArray();
		// The sum is kept in a long, so two servers at 2,000,000,000 give 4,000,000,000, which is
		// clamped to Integer.MAX_VALUE.
		long total = 0L;
		for (int i = 0; i < serverArray.length; ++i)
			total += serverArray[i].getMaxClients();
		if (total <= 2147483647L)
			return (int) total;
		return 2147483647;
	}
}
