/*
 * Picks the strategy object for a query container from the class name reported by its business
 * query. The class is loaded and instantiated reflectively on first use, and the instance is
 * cached in a map keyed by class name. Later queries that name the same class then share one
 * instance.
 */
package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.util.HashMap;
import java.util.Map;

public class StrategySelector {

	// provides a package private cache of instantiated stategy objects keyed off names
	Map _strategyMap = new HashMap();

	public StrategySelector () {
	}
	
	public void selectStrategy(QueryContainer queryContainer) throws DataRetrievalException {
		BusinessQuery businessQuery = queryContainer.getBusinessQuery();
		// The strategy is set on the container only after resolution succeeds; a failure throws
		// and leaves the container unchanged.
		queryContainer.setStrategy(extractStrategy(businessQuery));
	}

	private StrategyInterface extractStrategy(BusinessQuery query) throws DataRetrievalException {
		StrategyInterface strategy = null;
		String strategyClassName = query.retrieveStrategyClassName();

		// An existing cache entry is reused without reloading, so a class is instantiated at most
		// once per selector instance.
		if (!_strategyMap.containsKey(strategyClassName)) {
			createStrategy(strategyClassName);
		}

		strategy = (StrategyInterface)_strategyMap.get(strategyClassName);		
		if (strategy == null) {
			String exceptionMessage =
				IQDataServicesResourceBundle
					.getMessageString("StrategySelector.extractStrategy.NoStrategy.fmt.txt", new String[] {strategyClassName});
			throw new DataRetrievalException(exceptionMessage);
		}
		return strategy;
	}

	/**
	 * Needs a public no-argument constructor. Each failure is reported as a DataRetrievalException
	 * whose message carries the class name but no cause.
	 */
	private void createStrategy(String strategyClassName) throws DataRetrievalException {
		StrategyInterface strategy = null;
		try {
			Class clazz = Class.forName(strategyClassName);
			strategy = (StrategyInterface) clazz.newInstance();
		} catch (ClassNotFoundException e) {
			String exceptionMessage =
				IQDataServicesResourceBundle
					.getMessageString("StrategySelector.createStrategy.NoClass.fmt.txt", new String[] {strategyClassName});
			throw new DataRetrievalException(exceptionMessage);
		} catch (InstantiationException e) {
			String exceptionMessage =
				IQDataServicesResourceBundle
					.getMessageString("StrategySelector.createStrategy.NotInstantiate.fmt.txt", new String[] {strategyClassName});
			throw new DataRetrievalException(exceptionMessage);
		} catch (IllegalAccessException e) {
			String exceptionMessage =
				IQDataServicesResourceBundle
					.getMessageString("StrategySelector.createStrategy.IllegalAccess.fmt.txt", new String[] {strategyClassName});
			throw new DataRetrievalException(exceptionMessage);
		}
		// Only a successfully created instance is cached, so a name that failed is retried on the
		// next request.
		_strategyMap.put(strategyClassName, strategy);
	}
}
