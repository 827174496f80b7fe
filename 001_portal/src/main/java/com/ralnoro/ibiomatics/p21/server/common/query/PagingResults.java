package com.ralnoro.ibiomatics.p21.server.common.query;

import java.util.Collection;

/** One page of the results of a query. */
public class PagingResults {
  private final Collection results;

  public PagingResults(Collection results) {
    this.results = results;
  }

  public Collection getResults() {
    return results;
  }
}
