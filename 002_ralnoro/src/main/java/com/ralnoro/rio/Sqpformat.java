/*
 * Maps format names to small integer codes from the static formats table, for example 1 for
 * MMDDYY, 2 for TIME, 3 for DATETIME, 4 for BINARY and 5 for COMMA, with 0 meaning no match.
 * intepretFormat takes full format text such as COMMA10.2 and strips the width and decimals before
 * the lookup. findFormat takes a bare name and reads width and decimals from the instance fields
 * instead. When the table has no entry, both fall back to getIntl (a prefix plus a suffix) and
 * then to checkForSep (a date name plus one separator letter).
 */
package com.ralnoro.rio;

import java.util.Hashtable;

public class Sqpformat {
   
   /**
    * Expects a non-null bare name, because the lookup is exact. Code 5 is refined: a name
    * containing HEX gives 0 when wid is 16 and 4 otherwise, and any other code-5 name with ndec 0
    * becomes 4. So COMMA with ndec 2 stays 5, and an empty name gives 4 only when wid is set and
    * ndec is 0.
    */
   public int findFormat(String format){
      format = format.trim();
      if(format.length() == 0){
         if (ndec == 0 && wid != 0){                      
               return 4;
         }
         else {
            return 0;
         }
      }
      
      Integer intObj = (Integer) formats.get(format);
      int retVal;
      if(intObj != null) 
         retVal = intObj.intValue();
      else 
         retVal = 0;
      
      if (retVal == 5){
           if (format.indexOf("HEX") != -1) {
              
            if (wid !=16  ) {
               return 4;
            } else {

               return 0; 
               
            }
        }

        if (ndec == 0){
            return 4;
        }
   
      }

      if (retVal != 0) {

            
          return retVal;

      } else {
      
         int c = getIntl(format);       
      
         if (c == 0 ){
                        c = checkForSep(format);
         }
               
         return c;

     }
  
   
   }
   
   
     /**
      * A leading digit means a width-only format: "8." gives 4 and "8.2" gives 0. Text containing
      * HEX gives 0 if it also contains 16 and 4 otherwise, before any table lookup.
      */
     public static int intepretFormat(String fmt){
   
        fmt = fmt.trim();
   
        int fmtlen = fmt.length();
   
        int retVal = 0;
                
        if (fmtlen == 0){
         return retVal;        
        }
   
 	char[] fmtChars = fmt.toCharArray();
 		
        if (Character.isDigit(fmtChars[0])){
            
            if (fmtChars[fmtlen-1] == '.')
            {
               retVal = 4;
            }else 
            	    {
               retVal = 0;

            }

            return retVal;
        }

        String fmtstr;
         // special case for HEX formats
        
        if (fmt.indexOf("HEX") != -1 ){
              if (fmt.indexOf("16") == -1) {                    
               retVal = 4;
               return retVal;
              } else {
               return retVal;
            }
         }
         
         
         // strip the trailing width and decimal specification.
         for (int i = fmtlen-1; i >= 0; i --){

            // Scanning from the end, digits and dots are blanked until the first other character,
            // so COMMA10.2 becomes COMMA and MMDDYYS10. becomes MMDDYYS.
            if ((fmtChars[i] == '.') || (Character.isDigit(fmtChars[i]))){
               fmtChars[i] = ' ';
            }else {

               break;
            }     	
         }
   
         fmtstr = new String(fmtChars).trim();
   
            Integer num = (Integer) formats.get(fmtstr);
            if (num != null){
                 retVal = num.intValue();
                 
                 
                 // A trailing dot turns code 5 into 4: COMMA10.2 gives 5, while COMMA10. gives 4.
                 if (retVal == 5){
               
                  if (fmt.charAt(fmtlen-1) == '.'){
                     retVal = 4;
                  }

               }    
               return retVal;
            }
   
           
      // MMDDYYS fails getIntl because MMD is not a prefix, and checkForSep then returns 1 for
      // MMDDYY with separator S.
      int c = getIntl(fmtstr);       
      
      if (c == 0) {
                        c = checkForSep(fmtstr);
      }
               
               
      return c;

      
     }
     
     /**
      * Needs at least seven characters, the three-letter prefix plus the shortest four-letter
      * suffix. EURDFDD gives 1 and FRADFDT gives 3, while a known prefix followed by an unknown
      * suffix gives 0.
      */
     public static int getIntl(String fmtstr) {
      
      if (fmtstr.length() < 7){
        return 0;
      }
   
      int retVal = 0;
      String sbstr = fmtstr.substring(0, 3);
         
      for (int intl_cnt = 0; intl_cnt < prefixes.length; intl_cnt ++){
         if (prefixes[intl_cnt].equals(sbstr) ){
                  sbstr = fmtstr.substring(3,fmtstr.length());
                  Integer intObj = (Integer)suffixes.get(sbstr);
   
            if (intObj  != null){
                  retVal = intObj.intValue();
                  
               return retVal;
                                  
            }else {
               return retVal;
                     }        
        } // end of if string startswith (sbstr)
      }
   
   return retVal;
         
      }
      
  
   /**
    * Stores the width and decimals that findFormat reads. The other constructors leave both at 0,
    * so on those instances every code-5 name maps to 4.
    */
   public Sqpformat(String name, int namelen, int wid, int ndec){
      this.name = name;
      this.name_len = namelen;
      this.wid = wid;
      this.ndec = ndec;
   }

   public Sqpformat(boolean v6) {
      this.v6 = v6;
   }

   public Sqpformat(){
   }
   
   /**
    * Treats the last character as a separator. B is accepted only after MMDDYY, DDMMYY or YYMMDD;
    * C, N, D, S and P are also accepted after MMYY, YYQ, YYMM or YYQR. So YYQC gives 1, but TIMEB
    * gives 0 even though TIME is in the table.
    */
   static private int checkForSep(String format){

      String str = format.substring(0, format.length()-1);
      char c = format.charAt(format.length()-1);
        
      Integer intObj = (Integer) formats.get(str);
      int retVal = 0;
      if(intObj != null) 
         retVal = intObj.intValue();
      if(retVal != 0) {
         switch(c) {
         case 'B':
               if (str.equals("MMDDYY") || str.equals("DDMMYY") || str.equals("YYMMDD"))
                  
                  return retVal;
               else
                  return 0;
   
         case 'C':
         case 'N':
         case 'D':
         case 'S':
         case 'P':
               if (str.equals("MMDDYY") || str.equals("DDMMYY") || 
                   str.equals("YYMMDD") || str.equals("MMYY") || 
                   str.equals("YYQ") || str.equals("YYMM") || str.equals("YYQR"))
                  
                  return retVal;
               else
                  return 0;
         default:
               return 0;
         }
      }
      return retVal;
   }
   
   /**
    * Shared by all instances and both static lookups. Keys are upper-case and the lookup is
    * case-sensitive, so mmddyy finds nothing.
    */
   static Hashtable formats = new Hashtable();
   boolean v6 = true;
   int name_len;
   String name;
   int wid;
   int ndec;
   
   static {
      formats.put("DATE", new Integer(1));
      formats.put("DATETIME", new Integer(3));
      formats.put("DAY", new Integer(1));
      formats.put("DDMMYY", new Integer(1));
      formats.put("DOWNAME", new Integer(1));
      formats.put("HHMM", new Integer(2));
      formats.put("HOUR", new Integer(2));
      formats.put("JULDAY", new Integer(1));
      formats.put("JULIAN", new Integer(1));
      formats.put("MINGUO", new Integer(1));
      formats.put("MMDDYY", new Integer(1));
      formats.put("MMSS", new Integer(2));
      formats.put("MMYY", new Integer(1));
      formats.put("MONNAME", new Integer(1));
      formats.put("MONTH", new Integer(1));
      formats.put("MONYY", new Integer(1));
      formats.put("NENGO", new Integer(1));
      formats.put("QTR", new Integer(1));
      formats.put("QTRR", new Integer(1));
      formats.put("TIME", new Integer(2));
      formats.put("TOD", new Integer(3));
      formats.put("WEEKDATE", new Integer(1));
      formats.put("WEEKDATX", new Integer(1));
      formats.put("WEEKDAY", new Integer(1));
      formats.put("WORDDATE", new Integer(1));
      formats.put("WORDDATX", new Integer(1));
      formats.put("YEAR", new Integer(1));
      formats.put("YYMM", new Integer(1));
      formats.put("YYMMDD", new Integer(1));
      formats.put("YYMON", new Integer(1));
      formats.put("YYQ", new Integer(1));
      formats.put("YYQR", new Integer(1));
      
      formats.put("BINARY", new Integer(4));
      formats.put("COMMA", new Integer(5));
      formats.put("COMMAX", new Integer(5));
      formats.put("DOLLAR", new Integer(5));
      formats.put("DOLLARX", new Integer(5));
      formats.put("HEX", new Integer(5));
      formats.put("IB", new Integer(5));
      formats.put("OCTAL", new Integer(4));
      formats.put("PIB", new Integer(5));
      formats.put("ROMAN", new Integer(4));
      formats.put("SSN", new Integer(4));
      
      formats.put("Z", new Integer(5));
   
      formats.put("F", new Integer(5));
      formats.put("DTYEAR", new Integer(3));
      formats.put("DTWKDATX", new Integer(3));
      formats.put("DTYYQC", new Integer(3));
      formats.put("DATEAMPM", new Integer(3));    
      formats.put("TIMEAMPM", new Integer(2));
   
   
   }
   
   /**
    * The first three characters of a name are compared with these 13 codes in getIntl.
    */
   static String[] prefixes = new String[13];
   static {
         prefixes[0] = new String("DAN");
         prefixes[1] = new String("DES");
         prefixes[2] = new String("DEU");
         prefixes[3] = new String("ESP");
         prefixes[4] = new String("EUR");
         prefixes[5] = new String("FIN");
         prefixes[6] = new String("FRA");
         prefixes[7] = new String("FRS");
         prefixes[8] = new String("ITA");
         prefixes[9] = new String("NLD");
         prefixes[10] = new String("NOR");
         prefixes[11] = new String("PTG");
         prefixes[12] = new String("SVE");

   }
   
   /**
    * Keys are the text after the prefix; DFDT maps to 3 and the other eight keys map to 1.
    */
   static Hashtable suffixes = new Hashtable();
   static {
         suffixes.put("DFDD", new Integer(1));
         suffixes.put("DFDE", new Integer(1));
         suffixes.put("DFDN", new Integer(1));
         suffixes.put("DFDT", new Integer(3));
         suffixes.put("DFDWN", new Integer(1));
         suffixes.put("DFMN", new Integer(1));
         suffixes.put("DFMY", new Integer(1));
         suffixes.put("DFWDX", new Integer(1));
         suffixes.put("DFWKX", new Integer(1));

   
   }
   
    private String messageIndex;


}
