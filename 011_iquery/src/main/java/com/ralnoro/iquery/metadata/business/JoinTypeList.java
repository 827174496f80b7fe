package com.ralnoro.iquery.metadata.business;

import java.util.Vector;

/**
 * The join types allowed for a join.
 */
public class JoinTypeList extends Vector {
}
