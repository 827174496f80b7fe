/*
 * Pairs one function name string with an int code chosen from the constants none through
 * changeMonthname (0 to 11) to select special handling. Both fields are public and can be changed
 * after construction.
 */
package com.ralnoro.rio;

class funcEntry {
   public String sasFn;
   public int specialHandling;

   final static int none = 0;
   final static int changeConcat = 1;
   final static int changeLeft = 2;
   final static int changeLTrim = 3;
   final static int changeRepeat = 4;
   final static int changeSpace = 5;
   final static int changePower = 6;
   final static int changeRand = 7;
   final static int changeRound = 8;
   final static int changeDayname = 9;
   final static int changeDayofyear = 10;
   final static int changeMonthname = 11;

   funcEntry(String sasFn, int specialHandling) {
      if (sasFn != null) {
         this.sasFn = sasFn;
      } else {
         this.sasFn = null;
      }
      this.specialHandling = specialHandling;
   }
}
