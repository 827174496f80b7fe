package com.ralnoro.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

/**
  Class to manage the printing of text
**/
public class CodeEditorPrintManager implements Pageable, Printable
{
	/**
	   The Pane with the data.
	 */
	private CodeEditorPane pane;
	/**
	   The page format.
	 */
	private PageFormat format = null;
	/**
	   The font used to print the Pane.
	 */
	private Font font;
	/**
	   The line spacing in pixels, including room in between lines.
	 */
	private int lineSpacing;
	/**
	   The lines of text that will fit on each page.
	 */
	private int linesPerPage;
	/**
	   The number of pages.
	 */
	private int numPages;
	/**
	   The baseline of the first line.
	 */
	private int baseline = -1;
	/**
	   Default settings for the editor.
	 */
	protected CodeEditorDefaults defaults;
	/**
	   Line spacing factor.
	 */
	public static float LINESPACEFACTOR = (float)1.1;

	/**
	   Flag indicating whether code folding is on or off
	 */
	protected  boolean bCodeFolding = false;

	/**
	   Simple constructor.
	 */
	public CodeEditorPrintManager(CodeEditorPane p) {
		initialize(p);
	}
	
	/**
	   Initialize the members.
	 */
	public void initialize(CodeEditorPane p) {
		pane = p;
		// The pane's scroll pane must be a CodeEditor. Any other type fails this cast.
		defaults = ((CodeEditor)pane.getScrollPane()).getDefaults();
	}

	/**
	   Control the printing dialog.
	 */
	public void printDlg() {
		PrinterJob job = PrinterJob.getPrinterJob();
		if (format == null) {
			// load page format
			format = defaults.loadPageFormat();
		}
		if (!validatePrinter(job)) {
			return;
		}
		// Adjusts the saved format to what the selected printer can print before it is handed to
		// the job.
		format = job.validatePage(format);
		job.setPrintable(this, format);
		try {
			// This second registration is the one the job prints from, so page count and order
			// come from getNumberOfPages() and getPrintable().
			job.setPageable(this);
			if (job.printDialog()) {
				job.print();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	   Print method specific to code folding. If user specifies to, show print
	   dialog, else print immediately.

	   @param bShowDialog = True to show the print dialog
	                        false to skip it
	 */
	public void printCodeFolding(boolean bShowDialog) {
		// While this flag is set, page count and printing use top-level lines, so folded blocks
		// print as single lines.
		bCodeFolding = true;

		PrinterJob job = PrinterJob.getPrinterJob();
		if (!validatePrinter(job)) {
			bCodeFolding = false;
			return;
		}
		if (format == null) {
			// load page format
			format = defaults.loadPageFormat();
		}
		format = job.validatePage(format);
		job.setPrintable(this, format);
		job.setPageable(this);
		try {
		        boolean proceed = true;
			if (bShowDialog)
			{
				// set proceed with whatever the user returns from printing dialog
				proceed = job.printDialog();
			}
			if (proceed) {
     			       job.print();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Restores full line counting for later print() and printDlg() calls.
		bCodeFolding = false;
	}

	/**
	   Start printing the doc.
	 */
	public void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		if (!validatePrinter(job)) {
			return;
		}
		if (format == null) {
			// load page format
			format = defaults.loadPageFormat();
		}
		format = job.validatePage(format);
		job.setPrintable(this, format);
		job.setPageable(this);
		try {
			job.print();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	   Page setup dialog.
	 */
	public void pageSetupDlg() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(this);
		job.setPrintable(this);
		if (format == null) {
			// load page format
			format = defaults.loadPageFormat();
		}
		// If the dialog is cancelled, pageDialog returns the format passed in, and that format is
		// saved unchanged.
		format = job.pageDialog(format);
		defaults.savePageFormat(format);
	}

	/**
	   Prints to java.awt.print.Base.Graphics the page at the given index.
	   @param graphics the context into which the page is drawn
	   @param format the size and orientation of the page being drawn
	   @param pagenum the zero based index of the page to be drawn
	   @return PAGE_EXISTS or NO_SUCH_PAGE
	 */
	public int print(Graphics graphics, PageFormat format, int pagenum) {
		// setup the font and line spacing
		setup();
		// check bounds for the page number
		if ((pagenum < 0) || (pagenum > getNumberOfPages())) {
			// NO_SUCH_PAGE tells the job that printing is finished.
			return NO_SUCH_PAGE;
		}
		// get paper area
		Graphics2D g2 = (Graphics2D) graphics;
		// create a baseline if one does not exist
		if (baseline == -1) {
			// get the font
			FontMetrics fm = g2.getFontMetrics(font);
			// getting the ascent, get the baseline;
			baseline = fm.getAscent();
		}
		// set paper area color
		g2.setColor(Color.white);
		// print paper
		// Renders the specified rectangle with the current paint attribute.  
		g2.fillRect((int) format.getImageableX(), (int) format.getImageableY(), (int) format.getImageableWidth(), (int) format.getImageableHeight());
		// set the font
		g2.setFont(font);
		// set the font color
		g2.setColor(Color.black);
		// calculate where to start
		int startline = pagenum * linesPerPage;
		// calculate end line
		int endline = startline + linesPerPage - 1;
		// make sure the end goes to the end of the file.
		// the tricky part here is when code folding is in affect, then    
		// the top level line count should be the determinate
		if (bCodeFolding) {
			if (endline >= pane.getViewFoldInfo().getTopLevelLineCount()) {
				endline = pane.getViewFoldInfo().getTopLevelLineCount()-1;
			}							   
		} else {
			if (endline >= pane.getLineCount()) {
				endline = pane.getLineCount() - 1;
			}
		}
				
		// where the text should start painting
		int x0 = (int) format.getImageableX();
		// The first baseline sits one font ascent below the top of the imageable area, so the
		// first line's glyphs stay inside it. The baseline is computed once and reused for every
		// later page.
		int y0 = (int) format.getImageableY() + baseline;
		// the line spacing
		int linespacing = (int)(font.getSize() * LINESPACEFACTOR);
		// get the view
		CodeEditorView view = pane.getView();
		// get line number border width
		int lineNumberWidth = 0;
		// (+10 just for some indentation)
		if (pane.isLineNumbers()) {
			// The border width plus 10 pixels of gap becomes the left offset of the code column.
			lineNumberWidth = pane.getBorderManager().getLineBorderWidth() + 10;
		}
		for (int i = startline; i <= endline; i++) {
			// get actual line to paint, if code folding, then need to get the
			// actual line not the top level line
			int paintLine = i;
	                if (bCodeFolding) {
				if (i > pane.getViewFoldInfo().getTopLevelLineCount()) {
					return PAGE_EXISTS;
				}
				// Maps the i-th top-level line, requested as i + 1, to the document line that is
				// printed and numbered.
				paintLine = pane.getViewFoldInfo().getNthTopLevelLine(i + 1);
			}
			// print a line number
			if (lineNumberWidth > 0) {
				FontMetrics metrics = g2.getFontMetrics();
				// Line numbers are shown one-based, so document line 0 prints as "1".
				String strLineNum = String.valueOf(paintLine + 1);
				// Right-aligns the number so it ends 10 pixels before the code. For example, with
				// x0 72, lineNumberWidth 40 and "12" 14 pixels wide, the number starts at 88 and
				// ends at 102, and the code starts at 112.
				int lineIndent = x0 + lineNumberWidth - 10 - 
					metrics.charsWidth(strLineNum.toCharArray(), 0, strLineNum.length() );
				g2.drawString(strLineNum, lineIndent, y0);
			}

			// print the code line
			view.printLine(g2, paintLine, x0 + lineNumberWidth, y0);
			// increment the line spacing
			y0 += linespacing;

		}
		return PAGE_EXISTS;
	}

	/**
	   Setup the font size, line spacing and lines per page.
	 */
	public void setup() {
		// Reread on every print call, so a font change on the pane takes effect on the next page.
		font = pane.getFont();
		lineSpacing = (int)(font.getSize() * LINESPACEFACTOR);
		// number of whole lines that fit into the imageable height
		linesPerPage = (int)Math.floor(format.getImageableHeight()/lineSpacing);
	}

	/**
	   Get the number of pages.
	 * @return the number of pages in this Pageable
	 */
	public int getNumberOfPages() {
		// first lets check to see if the lines per page is set
		if (linesPerPage == 0) {
			// A value of 0 means setup() has not run yet. setup() reads format, so format must be
			// loaded before the first call.
			setup();
		}
		// get total lines
		int numLines;
		if (bCodeFolding) {
			numLines = pane.getViewFoldInfo().getTopLevelLineCount();
		} else {
			numLines = pane.getLineCount();
		}
		// we need to have at least a minimum of one page
		return Math.max(1, (numLines + linesPerPage - 1) / linesPerPage);
	}

	/**
	   Get the page format for each page.
	   Page format for each page defaults to the same.
	   @param pagenum the zero based index of the page whose attributes are requested
	   @return the page format of the page at given page index
	 */
	public PageFormat getPageFormat(int pagenum) {
		if (format == null) {
			// load page format
			format = defaults.loadPageFormat();
		}
		return format;
	}

	/**
	   Set the page format.
	 */
	public void setPageFormat(PageFormat pf) {
		format = pf;
		defaults.savePageFormat(format);
	}

	/**
	   Get the printable for a page.
	 */
	public Printable getPrintable(int pagenum) {
		return this;
	}


	/*
	  Method to see if there is an available printer. If there isnt prompt the
	  user to the pageSetup dialog to choose or add one.
	  return true if there is, false otherwise
	*/
	public boolean validatePrinter(PrinterJob job) {
		// get printer
		PrintService serv = job.getPrintService();
		// check to see if a printer exists
		if (serv == null) {
			if (format == null) {
				format = defaults.loadPageFormat();
			}
			// With no print service, the page dialog lets the user choose one. The method returns
			// true only if a service exists afterwards.
			PageFormat pf = job.pageDialog(format);
			format = pf;
			// save page format
			defaults.savePageFormat(pf);
			//check again to see if a printing device is present
			serv = job.getPrintService();
			if (serv == null) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

}
