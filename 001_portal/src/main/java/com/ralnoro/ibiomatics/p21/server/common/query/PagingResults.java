package com.ralnoro.ibiomatics.p21.server.common.query;

import java.util.Collection;

/** One page of the results of a query. */
public class PagingResults {
  private final Collection results;
  private final long totalRecords;

  public PagingResults(Collection results) {
    this(results, results.size());
  }

  /** A page of results out of totalRecords that match the query. */
  public PagingResults(Collection results, long totalRecords) {
    this.results = results;
    this.totalRecords = totalRecords;
  }

  public long getTotalRecords() {
    return totalRecords;
  }

  public Collection getResults() {
    return results;
  }
}
