package com.ralnoro.rio;

/** Encapsulates SQL Query Options, for instance SAS 'by' group processing options. */
public class Options {
   /**
    * All four fields start as null. With append, the old text is kept in front, so a first value
    * should be set without append.
    */
   private String byText;
   private String orderByText;
   private String whereText;
   private String optionsText;

   /** Sets options text. */
   public void setOptions(String optionsText, boolean append) throws RIOException {
      // Null or empty input leaves the stored text unchanged even when append is false, so an
      // empty string cannot clear a field.
      if ((optionsText == null) || (optionsText.length() == 0)) {
         return;
      }

      if (append) {
         // Only the appended part is trimmed; the replace branch stores the text as given.
         this.optionsText = new String(this.optionsText + ", " + optionsText.trim());
      } else {
         this.optionsText = optionsText;
      }
   }

   /** Sets 'BY' group text. */
   public void setByStatement(String byText, boolean append) throws RIOException {
      if ((byText == null) || (byText.length() == 0)) {
         return;
      }

      if (append) {
         this.byText = new String(this.byText + ", " + byText.trim());
      } else {
         this.byText = byText;
      }
   }

   /** Sets 'order by' text. */
   public void setOrderByStatement(String orderByText, boolean append) throws RIOException {
      if ((orderByText == null) || (orderByText.length() == 0)) {
         return;
      }

      if (append) {
         this.orderByText = new String(this.orderByText + ", " + orderByText.trim());
      } else {
         this.orderByText = orderByText;
      }
   }

   /** Sets 'where' text. */
   public void setWhereClause(String whereText, boolean append) throws RIOException {
      if ((whereText == null) || (whereText.length() == 0)) {
         return;
      }

      if (append) {
         // Where clauses are joined with " and ", while the other options are joined with ", ".
         this.whereText = new String(this.whereText + " and " + whereText.trim());
      } else {
         this.whereText = whereText;
      }
   }

   /** returns byResultSet. Not yet implemented.*/
   public MVAResultSet getByGroup() throws RIOException {
      throw new RIOException("Method not yet implemented.");
   }

   /** retrieves order by text. */
   public String getOrderByStatement() throws RIOException {
      return this.orderByText;
   }

   /** retrieves 'by' statement text. */
   public String getByStatement() throws RIOException {
      return this.byText;
   }

   /** retrieves the where clause text. */
   public String getWhereClause() throws RIOException {
      return this.whereText;
   }

   /** retrieves options text. */
   public String getOptions() throws RIOException {
      return this.optionsText;
   }
}
