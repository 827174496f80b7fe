package com.ralnoro.editor;

import java.text.Collator;
import java.util.Locale;

import javax.swing.text.Segment;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Undo manager for Editor
 */
public class CodeEditorUndoManager extends UndoManager
{
	// member attributes
	private boolean m_bIgnoreUpdates;
	private Segment workingSegment;
	/**
	 * Store edit that marks unchanged state of Document since it was opened.
	 */	
        protected UndoableEdit markedUndoEdit = null;
	/** 
	 * Included for optional locale-sensitive string comparison.
	 */          
	protected Collator coll = Collator.getInstance(
	 	Locale.getDefault() );

	/**
      	   Standard constructor
	 */ 
	public CodeEditorUndoManager()
	{
		super();
		m_bIgnoreUpdates = false;
		workingSegment = new Segment();
	}

	/**
	   add an edit
	 */
	public boolean addEdit(UndoableEdit e)
	{
		// Edits arriving while doUndo or doRedo runs are dropped and reported as not added.
		if (!IsIgnoring())
		{
			return super.addEdit(e);
		}
		return false;
	}

	/**
	   Returns whether edits are currently being ignored
	 */
	public boolean IsIgnoring() 
	{
		return m_bIgnoreUpdates;
	}

	/**
	 * This is called to clear out the undo/redo list.
	 */
 	public void ClearUndoStack() {
		discardAllEdits();
		MarkUndoStack();
	}


     	/**
	   At any point, set the marked edit which is used
   	   the end of the list.  When isDocumentModified()
	   is used to compare, if document modified from the
	   edit, it will return true, thus allowing us to tell
	   when the user has actually changed the doc
	   (Usually called after a save)
      	 */
	public void MarkUndoStack() {
		// On an empty stack this marks null, so a document with no edits counts as unmodified.
		markedUndoEdit = editToBeUndone();
	}
	
	/**
	   Method to check if the doc content has been modified
	 */
	public boolean isDocumentModified() {
		// Compares by identity. Undoing below the mark or redoing past it both count as modified.
		return (markedUndoEdit != editToBeUndone() );
	}

	/**
	   This will loop through the edit stack until we know
	   we have either functionally undone everything.
	   The result may be that users perceive one undo progressive
	   collection of text from the document.
      	 */
	public void doUndo() {
		char UndoChar = ' ';
		boolean firstTimeThroughLoop = true;
		// Edits are ignored for the whole grouped undo and recorded again only after the loop
		// ends.
		m_bIgnoreUpdates = true;
		while(canUndo()) {
			/** 
		    	We need to keep the justUndone edit since we need to know what was just added to determine
			if another edit stops our undo (we are typing and hit on a word or line level).
		     	Therefore, we always keep a stemp from the edit being undone and one from the edit that is about to
			be undone. Compare these and if no match, we stop.
		     	Some special cases of deletion to work out.
			*/
			CodeEditorDocumentEvent justUndone = (CodeEditorDocumentEvent) editToBeUndone();
			/** 
			 * Before actually doing the undo of an addition event we should evaluate if the last 
			 * character we are removing is a space. If so we may need to stop the undo immediately.
			 */	
			if ( coll.compare(justUndone.getPresentationName(), 
					"addition") == 0) {
				// An addition's text can be read only before undo removes it from the document.
				try {
					justUndone.getDocument().getText(
						justUndone.getOffset(), justUndone.getLength(), workingSegment
					);
					UndoChar = workingSegment.setIndex(workingSegment.getBeginIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
            		// A deletion's text can be read only after undo has put it back.
            		undo();
            		// after undoing a deletion, read the first restored character
            		if ( coll.compare(justUndone.getPresentationName(),
					"deletion") == 0) {
				try {
					justUndone.getDocument().getText(
						justUndone.getOffset(), justUndone.getLength(), workingSegment
					);
					UndoChar = workingSegment.setIndex(workingSegment.getBeginIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
            		CodeEditorDocumentEvent nextUndone = (CodeEditorDocumentEvent) editToBeUndone();
            		// A null edit means the stack is empty, so there is nothing left to group.
            		if (nextUndone == null) {
                		break;
            		}
 			/** 
			 * If mass-replace code is available, and last edit was part of the same one then undo must proceed
			 * else the method has to stop.
			 */
			if(justUndone.getMassReplaceCode() > 0 
				&& justUndone.getMassReplaceCode() == nextUndone.getMassReplaceCode() ) {
					continue;
			}
   			// user removed characters with selected portion 
   			if(justUndone.getOffset() == nextUndone.getOffset()) {
   				// the undone edit removed text
   				if(coll.compare(justUndone.getPresentationName(),
					"deletion" ) == 0) {
   					break;
   				}
   				// If user selected a portion of text to delete it should be avoided stopping earlier while
   				// deleting preceding characters.
   				if(coll.compare(nextUndone.getPresentationName(),
					"deletion") == 0) {
   				       if ( isDocumentModified() ){
   					continue;
   				       }
                		}
            		}
			/** 
			* The moment we encounter an edit that is not dirty, thus undoing it would take us back to the initial load of
			* the document, we stop.
			*/
			if(!isDocumentModified()) {
				break;
			}

			/** 
			 * If undo character is a space or a less important match *and* we are not at the beginning, then we stop.
			 * By setting to false after this check, we ensure that the first time through the loop
			 * never stops here.
			 */
			if(isStoppableCharacter(UndoChar) && !firstTimeThroughLoop) {
				// Reapplies the edit whose first character is a space, tab or newline, so the
				// group stops just short of it. The first pass never takes this branch.
				redo();
				break;
			}
			
			/** 
			 * Stop when the next edit is of a different kind than the one just undone.
			 */
			firstTimeThroughLoop = false;
			if(justUndone.getPresentationName() != nextUndone.getPresentationName()) {
				break;
			}
		}	
		m_bIgnoreUpdates = false;
	}

	/**
      	   Redo a group of edits
	 */ 
	public void doRedo() {
		char RedoChar = ' ';
		m_bIgnoreUpdates = true;
		while(canRedo()) {
			// Every edit on the redo stack must be a CodeEditorDocumentEvent, or this cast throws.
			CodeEditorDocumentEvent justRedone = (CodeEditorDocumentEvent)editToBeRedone();
          		// before redoing a deletion, read the first character to be removed
 			if(coll.compare(justRedone.getPresentationName(),
					"deletion") == 0) {
				// A deletion's text must be read before redo removes it again.
				try {
					justRedone.getDocument().getText(
							justRedone.getOffset(), justRedone.getLength(), workingSegment
						);
					RedoChar = workingSegment.setIndex(workingSegment.getBeginIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			redo();
            		CodeEditorDocumentEvent nextRedone = (CodeEditorDocumentEvent)editToBeRedone();
           		if(nextRedone == null) {
                		// This exits before the addition check below, so the last edit on the
                		// stack is redone without the stop tests.
                		break;
            		}
			// after redoing an addition, read the first re-added character
			if(coll.compare(justRedone.getPresentationName(), 
					"addition") == 0) {
				// An addition's text is readable only after redo has re-added it.
				try {
					justRedone.getDocument().getText(
						justRedone.getOffset(), justRedone.getLength(), workingSegment
					);
					RedoChar = workingSegment.setIndex(workingSegment.getBeginIndex());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
           		// if mass replace code is available, then we MUST make sure the last edit was part of the sequence
           		if(justRedone.getMassReplaceCode() > 0 && 
					justRedone.getMassReplaceCode() == nextRedone.getMassReplaceCode() ) {
        			continue;
			}
           		// both edits start at the same offset
           		if(justRedone.getOffset() == nextRedone.getOffset()) {
           			// the redone edit added text
           			if(coll.compare(justRedone.getPresentationName(),
					"addition") == 0) {
           				break;
           			}
           			// keep going while the next edit is an addition and the document is still modified
           			if(coll.compare(nextRedone.getPresentationName(),
						"addition") == 0) {
           				if ( isDocumentModified() ) {
           					continue;
           				}
                   		}
           		}
			// The moment we encounter an edit that is not dirty, we stop.
               		if (!isDocumentModified() ) {
				break;
			}
			// redo was a space or a less important match, stop
			if (isStoppableCharacter(RedoChar)) {
				break;
			}
			if (nextRedone != null) {
				if(justRedone.getPresentationName() != nextRedone.getPresentationName()) {
					break;
				}		
			}
		}	
		m_bIgnoreUpdates = false;
	}

	/** 
	 * Default implementation that when the Undo or Redo key is typed, if we just undone or redone a space or 
	 * tab or newline character, we automatically stop the loop as this is not a logical time to do more.
	 * Override this for your undone or redone character checks if you care.
	 */
   	protected boolean isStoppableCharacter(char c) {
        	// simple test to mask for white spaces
        	if(c == ' ' || c == '\t' || c == '\n') {
                	return true;
         	}
         	return false;
    	}
}
