package com.ralnoro.iquery.intelligentquery;

import com.ralnoro.iquery.metadata.business.BusinessQuery;

/**
 * A result that knows the business query it came from.
 */
public interface BusinessQueryProviderInterface {

	public BusinessQuery getBusinessQuery();
}
