/*
 * Enumeration of eight statistic kinds, each with a public int constant and a matching singleton
 * instance. from_int maps an int back to its singleton, and the private constructor means no other
 * instances exist, so two ObjectStats values with the same number are the same object and compare
 * equal with ==. ObjectStatsHelper uses value() to write an instance and from_int to read one
 * back.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.BAD_PARAM;

final public class ObjectStats {
    final static public int _ObjectStatsTotalRealExecutionTime = 0;
    final static public int _ObjectStatsTotalSystemCPUTime = 1;
    final static public int _ObjectStatsTotalUserCPUTime = 2;
    final static public int _ObjectStatsTotalCalls = 3;
    final static public int _ObjectStatsElapsedObjectTime = 4;
    final static public int _ObjectStatsElapsedServerTime = 5;
    final static public int _ObjectStatsStatus = 6;
    /**
     * ObjectStatsNumIndices is itself a member with value 7. from_int accepts 7 and returns it, so
     * it is a valid eighth value rather than a bound outside the range.
     */
    final static public int _ObjectStatsNumIndices = 7;

    /**
     * These are the only instances, one for each int constant.
     */
    final static public ObjectStats ObjectStatsTotalRealExecutionTime = new ObjectStats(_ObjectStatsTotalRealExecutionTime);
    final static public ObjectStats ObjectStatsTotalSystemCPUTime = new ObjectStats(_ObjectStatsTotalSystemCPUTime);
    final static public ObjectStats ObjectStatsTotalUserCPUTime = new ObjectStats(_ObjectStatsTotalUserCPUTime);
    final static public ObjectStats ObjectStatsTotalCalls = new ObjectStats(_ObjectStatsTotalCalls);
    final static public ObjectStats ObjectStatsElapsedObjectTime = new ObjectStats(_ObjectStatsElapsedObjectTime);
    final static public ObjectStats ObjectStatsElapsedServerTime = new ObjectStats(_ObjectStatsElapsedServerTime);
    final static public ObjectStats ObjectStatsStatus = new ObjectStats(_ObjectStatsStatus);
    final static public ObjectStats ObjectStatsNumIndices = new ObjectStats(_ObjectStatsNumIndices);

    /**
     * The ordinal carried on the wire, returned by value().
     */
    private int __value = 0;
    private ObjectStats(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    /**
     * Maps 0 to 7 to the matching singleton, so from_int(3) returns ObjectStatsTotalCalls. Any
     * other value, such as 8 or -1, throws BAD_PARAM with that value in its message. This is the
     * only path from an int back to an ObjectStats.
     */
    static public ObjectStats from_int(int value) {
        switch (value) {
            case _ObjectStatsTotalRealExecutionTime:
                return ObjectStatsTotalRealExecutionTime;
            case _ObjectStatsTotalSystemCPUTime:
                return ObjectStatsTotalSystemCPUTime;
            case _ObjectStatsTotalUserCPUTime:
                return ObjectStatsTotalUserCPUTime;
            case _ObjectStatsTotalCalls:
                return ObjectStatsTotalCalls;
            case _ObjectStatsElapsedObjectTime:
                return ObjectStatsElapsedObjectTime;
            case _ObjectStatsElapsedServerTime:
                return ObjectStatsElapsedServerTime;
            case _ObjectStatsStatus:
                return ObjectStatsStatus;
            case _ObjectStatsNumIndices:
                return ObjectStatsNumIndices;
            default:
                throw new BAD_PARAM("Enum out of range: [0..7]: " + value);
        } // switch
    } // from_int
}
