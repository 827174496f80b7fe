package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASOrderBy;

/**
 * Used for ranked queries so the SQL select has no ORDER BY.
 */
public class SQLSASRankOrderBy extends SQLSASOrderBy{

	public void prepareSQL() throws GenerationException{
		//do nothing
		//No order by clause is generated; ordering is done by Proc Sort
	}

	/**
	 * Returns an empty string so no clause text is written.
	 */
	public String writeSQL(){
		 return "";
	}
}
