package com.ralnoro.editor;

import java.awt.FontMetrics;

import javax.swing.text.AttributeSet;
import javax.swing.text.Segment;

/*------------------------------------------------------------------------
    Class                   : TokenMap
    Purpose                 : Contains a list of ranges, in ascending order,
                              referenced by cursor position within text
------------------------------------------------------------------------*/

public class TokenMap {
    /*------------------------------------------------------------------------
        Method                  : TokenMap
        Purpose                 : Constructor
        Parameters              : doc is the document whose text the ranges describe
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenMap(CodeEditorDocument doc){
        mDocument = doc;
        mRanges = new GapList(100);
    }

    /**
     * Holds TokenInfo objects in ascending start order. validate requires each range to be
     * non-empty (start < end), ranges not to overlap, and neighbours not to share a start or an
     * end offset.
     */
    protected GapList mRanges = null;
    /**
     * When true, patchRanges and shiftPositionsForInsert run validate with the completeness check
     * after changing the map and print to standard output if it fails.
     */
    protected boolean mValidateOperations = false;
    /**
     * Shared cursor for seek, next, previous and deleteCurrent. Any value outside
     * 0..getRangeCount()-1 means there is no current token. findTokenIndex tries this position
     * first, so moving it changes which lookup path runs.
     */
    protected int mCurrentRangeIndex = -1;
    protected CodeEditorDocument mDocument = null;
    
    /*------------------------------------------------------------------------
        Method                  : clear
        Purpose                 : clears all ranges from the map
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void clear() {
        mRanges = new GapList(100);
        mCurrentRangeIndex = -1;
    }

    /*------------------------------------------------------------------------
        Method                  : removeLast
        Purpose                 : removes last token from the map
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void removeLast() {
        if (getRangeCount() > 0) {
            mRanges.remove(getRangeCount()-1);
        }
    }

    /*------------------------------------------------------------------------
        Method                  : getRangeCount
        Purpose                 : returns the number of ranges in the map
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public int getRangeCount() {
        return mRanges.size();
    }

    /*------------------------------------------------------------------------
        Method                  : patchRanges
        Purpose                 : Takes values from the passed-in element map and merges the values
                                            with this map
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void patchRanges(TokenMap newRanges) {
        // Merges a freshly scanned run of tokens into this map. It drops new tokens at either end
        // that equal tokens already here, removes old tokens lying wholly inside the remaining
        // span, trims or merges the old tokens overlapping its ends, then inserts the rest.
        // newRanges is consumed: it is empty on every return.
        TokenInfo newToken = newRanges.seekEnd();
        if (newToken == null) {
            return;
        }
        TokenInfo oldToken = seek(newToken.getStartOffset());

        // Walk back from the last new token while it equals the old token at the same start.
        // Deleting the last element leaves the cursor one past the end, so previous() lands on the
        // new last token.
        while (newToken != null && oldToken != null && newToken.equals(oldToken)) {
            newRanges.deleteCurrent();
            newToken = newRanges.previous();
            oldToken = previous();
        }

        if (newRanges.getRangeCount() == 0) {
            return;
        }

        newToken = newRanges.seekStart();
        oldToken = seek(newToken.getStartOffset());
        // After deleteCurrent the same index holds the following token, so getCurrent, not next(),
        // advances newRanges. The old map still advances with next().
        while (newToken != null && oldToken != null && newToken.equals(oldToken)) {
            newRanges.deleteCurrent();
            newToken = newRanges.getCurrent();
            oldToken = next();
        }

        newToken = newRanges.seekStart();
        oldToken = seek(newToken.getStartOffset());

        // seek returns the token containing the offset or the first one after it. Null therefore
        // means this map is empty or ends before the new tokens, so they are appended.
        if (oldToken == null) {
            insert(getRangeCount(), newRanges);
            newRanges.clear();
            return;
        }

        newToken = newRanges.seekStart();
        int begin = newToken.getStartOffset();
        newToken = newRanges.seekEnd();
        int end = newToken.getEndOffset();
        oldToken = seek(begin); //look at token that starts before 'begin'
        // Not null here, because the same seek returned a token above. A token starting before
        // begin overlaps the new span's start and is left for the split step below.
        if (oldToken.getStartOffset() < begin) {
            oldToken = next();
        }
        // Only old tokens wholly inside [begin, end) are removed. deleteCurrent keeps the index,
        // so getCurrent yields the next token.
        while (oldToken != null && oldToken.getStartOffset() >= begin && oldToken.getEndOffset() <= end) {
            deleteCurrent();
            oldToken = getCurrent();
        }

        newToken = newRanges.seekStart();
        oldToken = seek(newToken.getStartOffset());
        if (oldToken != null && oldToken.getStartOffset() < newToken.getStartOffset()) { //the beginning of the new ranges is during one of the old ranges; split the old range
            // Merging extends the old token to the new token's end, drops old tokens now covered,
            // clips the next one to start at that end, and discards the new token.
            if (oldToken.canMerge(newToken)) { //resulting range can go away
                oldToken.setEndOffset(newToken.getEndOffset());
                oldToken = next();
                while (oldToken != null && oldToken.getStartOffset() < newToken.getEndOffset()
                        && oldToken.getEndOffset() <= newToken.getEndOffset()) {
                    deleteCurrent();
                    oldToken = getCurrent();
                }
                if (oldToken != null && oldToken.getStartOffset() <= newToken.getEndOffset()) {
                    oldToken.setStartOffset(newToken.getEndOffset());
                }
                newRanges.deleteCurrent();
            } else {
                oldToken.setEndOffset(newToken.getStartOffset());
                if (oldToken.getEndOffset() <= oldToken.getStartOffset()) {
                    deleteCurrent();
                }
            }
        }

        if (newRanges.getRangeCount() == 0) {
            return;
        }

        newToken = newRanges.seekEnd();
        // end is exclusive, so end - 1 is the last character covered. For a span ending at 20,
        // this looks up offset 19.
        oldToken = seek(newToken.getEndOffset() - 1);
        // The old token starts inside the new span and reaches at least to its end, so it overlaps
        // the tail.
        if (oldToken != null && oldToken.getEndOffset() >= newToken.getEndOffset()
                && oldToken.getStartOffset() < newToken.getEndOffset()) {
            // Mirror of the start case: the old token grows backwards to the new start, covered
            // tokens before it are dropped, and its predecessor is clipped to end at the new
            // start.
            if (oldToken.canMerge(newToken)) {
                oldToken.setStartOffset(newToken.getStartOffset());
                oldToken = previous();
                while (oldToken != null && oldToken.getStartOffset() >= newToken.getStartOffset()
                        && oldToken.getEndOffset() <= newToken.getEndOffset()) {
                    deleteCurrent();
                    oldToken = previous();
                }
                if (oldToken != null && oldToken.getEndOffset() > newToken.getStartOffset()) {
                    oldToken.setEndOffset(newToken.getStartOffset());
                }
                newRanges.deleteCurrent();
            } else {
                // Without a merge, the old token keeps only the part after the new span and is
                // removed if nothing is left.
                oldToken.setStartOffset(newToken.getEndOffset());
                if (oldToken.getEndOffset() <= oldToken.getStartOffset()) {
                    deleteCurrent();
                }
            }
        }

        if (newRanges.getRangeCount() == 0) {
            return;
        }

        newToken = newRanges.seekStart();
        oldToken = seek(newToken.getStartOffset());
        if (getRangeCount() > 0) {
            previous(); //cursor should be on element that either overlaps, is before, or after range
        }

        // seekEnd below moves the cursor, so the position found here is saved and restored
        // afterwards.
        int currentIndex = mCurrentRangeIndex;
        newToken = newRanges.seekStart();
        oldToken = seekEnd();
        // && binds tighter than ||: append when the last old token ends at or before the new
        // start, or when the map is empty.
        if (oldToken != null && oldToken.getEndOffset() <= newToken.getStartOffset()
                || getRangeCount() == 0) { //old range is before new range OR there are no ranges in current map
            insert(getRangeCount(), newRanges);
            newRanges.clear();
            return;
        }

        mCurrentRangeIndex = currentIndex;
        oldToken = getCurrent();
        // A null current token means previous() stepped to -1 from index 0, so the new tokens go
        // first.
        if (oldToken == null) {
            insert(0, newRanges);
            newRanges.clear();
        } else {
            insert(mCurrentRangeIndex + 1, newRanges);
            newRanges.clear();
        }
        if (mValidateOperations && !validate(true)) {
            dump();
        }
    }

    /*------------------------------------------------------------------------
        Method                  : getCurrent
        Purpose                 : Returns the TokenInfo object pointed to by the current cursor position,
                                  or null if no cursor is set
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo getCurrent() {
        if (mCurrentRangeIndex >= 0 && mCurrentRangeIndex < getRangeCount()) {
            return (TokenInfo)mRanges.get(mCurrentRangeIndex);
        }
        return null;
    }

    /*------------------------------------------------------------------------
        Method                  : deleteCurrent
        Purpose                 : Deletes the TokenInfo object pointed to by the current cursor position,
                                      if there is one; the cursor then points to the following object
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/ 
    protected void deleteCurrent() {
        // The cursor index is left as is, so it now points at the following token, or one past the
        // end.
        if (mCurrentRangeIndex >= 0 && mCurrentRangeIndex < getRangeCount()) {
            mRanges.remove(mCurrentRangeIndex);
        }
    }

    /*------------------------------------------------------------------------
        Method                  : seekEnd
        Purpose                 : Moves the cursor to the last range and returns the associated TokenInfo object
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo seekEnd() {
        // On an empty map this leaves the cursor at -1.
        mCurrentRangeIndex = getRangeCount()-1;
        if (mCurrentRangeIndex < 0) {
            return null;
        }
        return (TokenInfo)mRanges.get(mCurrentRangeIndex);
    }


    /*------------------------------------------------------------------------
        Method                  : seekStart
        Purpose                 : Moves the cursor to the first range and returns the associated TokenInfo object
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo seekStart() {
        // On an empty map the cursor stays at 0, which equals getRangeCount() and so has no
        // current token.
        mCurrentRangeIndex = 0;
        if (mCurrentRangeIndex >= getRangeCount()) {
            return null;
        }
        return (TokenInfo)mRanges.get(mCurrentRangeIndex);
    }

    /*------------------------------------------------------------------------
        Method                  : seek
        Purpose                 : Moves the cursor to the range containing the specified document offset and 
                                      returns the associated TokenInfo object
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo seek(int offset) {
        mCurrentRangeIndex = findTokenIndex(offset);
        if (mCurrentRangeIndex >= 0 && mCurrentRangeIndex < getRangeCount()) {
            return (TokenInfo)mRanges.get(mCurrentRangeIndex);
        }
        return null;
    }

    /*------------------------------------------------------------------------
        Method                  : next
        Purpose                 : Moves the cursor to the next TokenInfo object after the current one
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo next() {
        // The cursor moves even when no token is there. For example, previous() from 0 gives -1
        // and null, and a following next() returns to index 0.
        mCurrentRangeIndex++;
        if (mCurrentRangeIndex >= 0 && mCurrentRangeIndex < getRangeCount()) {
            return (TokenInfo)mRanges.get(mCurrentRangeIndex);
        }
        return null;
    }

    /*------------------------------------------------------------------------
        Method                  : previous
        Purpose                 : Moves the cursor to the TokenInfo before the current one
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo previous() {
        mCurrentRangeIndex--;
        if (mCurrentRangeIndex >= 0 && mCurrentRangeIndex < getRangeCount()) {
            return (TokenInfo)mRanges.get(mCurrentRangeIndex);
        }
        return null;
    }

    /*------------------------------------------------------------------------
        Method                  : findTokenIndex
        Purpose                 : Find the highest TokenInfo that starts before or at offset.
                                  If there is no Range at offset, offset will be before end of 
                                  current range.
                                  Therefore, current range will point to either the range containing 
                                  offset or the range immediately after offset.
        Parameters              :   
        Return Value            : 
    ------------------------------------------------------------------------*/
    protected int findTokenIndex(int offset) {
        int returnVal = 0;
        TokenInfo currentInfo = null;
        //check first for location at current index
        currentInfo = getCurrent();
        // Fast path for sequential lookups: test the current token, then the one after it. next()
        // advances the cursor even when the test fails; seek assigns the returned index to the
        // cursor anyway.
        if (currentInfo != null) {
            if (currentInfo.getStartOffset() <= offset && currentInfo.getEndOffset() > offset) {
                return mCurrentRangeIndex;
            }
            currentInfo = next();
            if (currentInfo != null) {
                if (currentInfo.getStartOffset() <= offset && currentInfo.getEndOffset() > offset) {
                    return mCurrentRangeIndex;
                }
            }
        }
        int lower = 0;
        int upper = getRangeCount()-1;
        int middle = lower;
        if (upper < 0) {
            return -1;
        }
        while (lower <= upper) { //look for or find element before range start    
            middle = (lower + upper) >> 1;
            currentInfo = (TokenInfo) mRanges.get(middle);
            if (currentInfo.getStartOffset() <= offset && currentInfo.getEndOffset() > offset) {
                mCurrentRangeIndex = middle;
                return mCurrentRangeIndex; //found range; mCurrentRangeIndex == this range
            } else if (currentInfo.getStartOffset() >= offset) {
                upper = middle - 1;
            } else {
                lower = middle + 1;
            }
        }
        //if lower == getRangeCount(), offset is after end of last range
        //otherwise, the result is the range directly after offset
        if (lower >= getRangeCount()) {
            return lower;
        }
        TokenInfo info = (TokenInfo)mRanges.get(lower);
        // A token at index lower that starts exactly at offset but was not matched above is
        // skipped, and the result moves one past it.
        if (info.getStartOffset() <= offset) {
            returnVal = lower+1;
        }
        else {
            returnVal = lower;
        }
        mCurrentRangeIndex = returnVal;
        return mCurrentRangeIndex;
    }


    /*------------------------------------------------------------------------
        Method                  : getTokenInfo
        Purpose                 : Given a cursor position, returns the corresponding TokenInfo object
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public TokenInfo getTokenInfo(int offset) {
        // Returns the token containing offset or the first one after it, and null past the last
        // range or on an empty map. The cursor moves as in findTokenIndex.
        int middle = findTokenIndex(offset);
        if (middle >= 0 && middle < getRangeCount()) {
            return (TokenInfo)mRanges.get(middle);
        }
        return null;
    }

    /*------------------------------------------------------------------------
        Method                  : insert
        Purpose                 : inserts elements from a TokenMap into this map at a specific location
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    protected void insert(int location, TokenMap newMap) {
        // The tokens are inserted in their original order starting at location. newMap itself is
        // left unchanged.
        for (int i = 0; i < newMap.getRangeCount(); i++) {
            mRanges.add(location, newMap.mRanges.get(i));
            location++;
        }
    }

    /*------------------------------------------------------------------------
        Method                  : append
        Purpose                 : Adds the specified range to the end of this map; if mergeIfPossible is set
                                      and the range can be merged with the last range in the map, the last
                                      range is extended instead
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void append(TokenInfo info, boolean mergeIfPossible) { //must be in ascending order
        if (mValidateOperations && !validate(false)) {
        }
        
        // Callers must append in ascending order. When merged, only the last range's end changes
        // and info is not stored.
        if (mergeIfPossible) {
        
            TokenInfo previousRange = null;
            int rangeCount = getRangeCount();
            boolean merged = false;
            if (rangeCount > 0) {
                previousRange = (TokenInfo)mRanges.get(rangeCount-1);
                if (previousRange.canMerge(info)) {
                    previousRange.setEndOffset(info.getEndOffset());
                    merged = true;
                }
            }
            if (!merged) {
                mRanges.add(info);
            }
        } else {
            mRanges.add(info);
        }
        
        if (mValidateOperations && !validate(false)) {
        }
    }

    /*------------------------------------------------------------------------
        Method                  : containsRange
        Purpose                 : Determines whether or not a TokenInfo object occurs at a specified range (based on
                                      startIndex and endIndex properties)
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public boolean containsRange(TokenInfo testToken) {
        // seek may return the token after the start offset, so the result is true only if that
        // token equals testToken. The cursor moves.
        TokenInfo foundToken = seek(testToken.getStartOffset());
        if (foundToken == null) {            
            return false;
        }
        return foundToken.equals(testToken);
    }    
    
    /*------------------------------------------------------------------------
        Method                  : validate
        Purpose                 : Ensures that all elements are in ascending order according to the properties
                                      startOffset and endOffset; Used when modifying tokens
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public boolean validate(boolean completenessCheck) {
        // Example: on a 9-character document, [0,4),[4,9) passes both checks, while [0,4),[5,9)
        // fails only the completeness check. The completeness check also requires the first range
        // to start at 0 and the last to end at the document length.
        TokenInfo prevInfo = null, currentInfo = null;
        int rangeCount = getRangeCount();
        for (int i = 0; i < rangeCount; i++) {
            currentInfo = (TokenInfo)mRanges.get(i);
            if (prevInfo != null) {
                if (completenessCheck && prevInfo.getEndOffset() != currentInfo.getStartOffset()) {
                    return false;
                }
                if (prevInfo.getStartOffset() == currentInfo.getStartOffset()
                        || prevInfo.getEndOffset() == currentInfo.getEndOffset()) {
                    return false;
                }
                if (prevInfo.getEndOffset() > currentInfo.getStartOffset()) {
                    return false;
                }
            }
            if (currentInfo.getStartOffset() >= currentInfo.getEndOffset()) {
                return false;
            }
            prevInfo = currentInfo;
        }
        if (completenessCheck && rangeCount > 0) {
            currentInfo = (TokenInfo)mRanges.get(0);
            if (currentInfo.getStartOffset() != 0) {
                return false;
            }
            currentInfo = (TokenInfo)mRanges.get(getRangeCount()-1);
            if (currentInfo.getEndOffset() != mDocument.getLength()) {
                System.out.println("Actual document length is "+mDocument.getLength());
                return false;
            }
        }
        return true;
    }

    /*------------------------------------------------------------------------
        Method                  : shiftPositionsForInsert
        Purpose                 : when text is typed somewhere within the document, the token set will keep track
                                  of what characters are inserted versus which ones are deleted, and call this
                                  method to shift all tokens read to that point up by the insertOffset and insertLength.
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void shiftPositionsForInsert(int insertStart, int insertLength) {
        // Tokens starting after insertStart move up by insertLength, and a token containing
        // insertStart grows. Inserting 3 characters at 10 into [8,12),[12,15) gives
        // [8,15),[15,18).
        int rangeCount = getRangeCount();
        if (rangeCount == 0) {
            return;
        }
        int index = findTokenIndex(insertStart);
        if (index < 0) {
            return;
        }
        TokenInfo currentInfo;
        // The insertion is at or past the end of the last range. That range is extended to cover
        // the new text, and the loop below does nothing.
        if (index >= rangeCount) {
            currentInfo = (TokenInfo)mRanges.get(rangeCount-1);
            currentInfo.setEndOffset(currentInfo.getEndOffset() + insertLength);
        }
        for (int i = index; i < rangeCount; i++) {
            currentInfo = (TokenInfo)mRanges.get(i);
            int startOffset = currentInfo.getStartOffset();
            int endOffset = currentInfo.getEndOffset();
            if (startOffset > insertStart) {
                currentInfo.setStartOffset(startOffset + insertLength);
            }
            if (endOffset > insertStart) {
                currentInfo.setEndOffset(endOffset + insertLength);
            }
        }
        if (mValidateOperations && !validate(true)) {
            System.out.println("Error inserting ranges");
        }
    }

    /*------------------------------------------------------------------------
        Method                  : shiftPositionsForDelete
        Purpose                 : when text is deleted somewhere within the document, the token set will keep track
                                  of what characters are inserted versus which ones are deleted, and call this
                                  method to shift all tokens read to that point down by the deleteOffset and deleteLength.
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void shiftPositionsForDelete(int deleteStart, int deleteEnd) {
        // The deleted span is [deleteStart, deleteEnd). Example: deleting [3,9) from
        // [0,4),[4,8),[8,12) gives [0,3),[3,6), with [4,8) removed.
        int deleteAmount = deleteEnd-deleteStart;
        TokenInfo currentInfo = null;
        int firstDeletedRange = -1, lastDeletedRange = -1;

        int index = findTokenIndex(deleteStart); //sets mCurrentRangeIndex to token that contains or comes directly after deleteStart
        if (index < 0 || index >= getRangeCount()) {
            return;
        }
        currentInfo = (TokenInfo)mRanges.get(index);
        // The token at index contains deleteStart or follows it. It is cut at deleteStart if the
        // deletion reaches its end; otherwise it is shortened by deleteAmount.
        if (deleteEnd >= currentInfo.getEndOffset()) {
            currentInfo.setEndOffset(deleteStart);
        } else {
            currentInfo.setEndOffset(currentInfo.getEndOffset() - deleteAmount);
        }
        if (currentInfo.getStartOffset() == currentInfo.getEndOffset()) {
            firstDeletedRange = index;
            lastDeletedRange = index;
        }
        index++;
        int rangeCount = getRangeCount();
        while (index < rangeCount) {
            currentInfo = (TokenInfo)mRanges.get(index);
            if (currentInfo.getEndOffset() <= deleteEnd) { //all of this token was deleted
                if (firstDeletedRange < 0) {
                    firstDeletedRange = index;
                }
                lastDeletedRange = index;
                index++;
            } else if (currentInfo.getStartOffset() <= deleteEnd) { //part of the token was deleted
                currentInfo.setStartOffset(deleteStart);
                currentInfo.setEndOffset(currentInfo.getEndOffset() - deleteAmount);
                index++;
                break;
            } else { //deleted region ended before this token, so the rest of the tokens don't need to be re-adjusted
                break;
            }
        }
        while (index < rangeCount) {
            currentInfo = (TokenInfo)mRanges.get(index);
            currentInfo.setStartOffset(currentInfo.getStartOffset()-deleteAmount);
            currentInfo.setEndOffset(currentInfo.getEndOffset()-deleteAmount);
            index++;
        }

        // Tokens are removed only after all shifting, so the recorded indices stay valid. Marked
        // tokens are contiguous, and each removal moves the rest down, so the same index is
        // removed each time.
        if (firstDeletedRange >= 0 && lastDeletedRange >= 0) {
            for (int i=firstDeletedRange; i <= lastDeletedRange; i++) { //remove tokens that had their contents deleted
                mRanges.remove(firstDeletedRange);
            }
        }

        if (mValidateOperations && !validate(false)) {
        }
    }


    /*------------------------------------------------------------------------
        Method                  : getTabbedTextWidth
        Purpose                 : Measures the width of the segment, using the font metrics of each token
                                  and expanding tabs
        Parameters              :
        Return Value            : 
    ------------------------------------------------------------------------*/
    public final int getTabbedTextWidth(Segment s, FontMetrics metrics, int x,
                                            int startOffset, CodeEditorView view) {
        // Returns the pixel width of the segment, which begins at document offset startOffset.
        // Font metrics change at each token boundary and tabs advance to view.nextTabStop. Returns
        // -1 when there is no attribute map or no metrics.
        int currentX = x;

        char[] txt = s.array;
        int txtOffset = s.offset;
        int n = s.offset + s.count;
        AttributeMap map = ((CodeEditorDocument)view.getDocument()).getLanguageParser().getElementAttributeMap();
        FontMetrics fm = metrics;
        int nTokenInfoExpires = startOffset;
        FontMetrics currentFM = null;
        TokenInfo ti;
        FontMetrics tempFM;


        // Check error conditions
        if (map == null) {
            return -1;
        }
        if (fm == null) {
            return -1;
        }
        AttributeSet attrs;
        int endOffset;
        int measureStart = txtOffset;

        map.createFontMetricsIfNecesssary(view.getContainer());
        // Compute the width of this range of text.
        int i = txtOffset;
        for (; i < n; i++) {

            // nTokenInfoExpires starts at startOffset, so the first character always fetches a
            // token. That also sets currentFM before any measurement uses it.
            if ((startOffset + (i - txtOffset)) >= nTokenInfoExpires) { //time to get new token info object
                if (i > measureStart) {
                    currentX += currentFM.charsWidth(txt, measureStart, i - measureStart);
                }
                measureStart = i;

                // Only the first lookup searches. Later ones take the next token, which relies on
                // the tokens being contiguous.
                if (i == txtOffset) {
                    ti = seek(startOffset + (i - txtOffset));
                } else {
                    ti = next();
                }

                endOffset = 0;

                if (ti != null) {
                    endOffset = ti.getEndOffset();
                    attrs = map.getElementAttributes(ti.getTokenType());
                } else {
                    endOffset = n; //no more tokens, so use the default font metrics
                    attrs = null;
                }
                currentFM = fm;
                if (attrs != null) {
                    // A token's attributes may carry their own metrics under "FontMetric";
                    // otherwise the passed-in metrics apply.
                    tempFM = (FontMetrics) attrs.getAttribute("FontMetric");
                    if (tempFM != null) {
                        currentFM = tempFM;
                    }
                }

                nTokenInfoExpires = endOffset;
            }

            // If we get a tab, then we measure the current section,
            // move to the next tab stop, and update the startOffset
            // for the next iteration.
            
            if (txt[i] == '\t') {
                if (i > measureStart) {
                    currentX += currentFM.charsWidth(txt, measureStart, i - measureStart);
                }
                measureStart = i + 1; // Next char after this tab

                if (view != null) {
                    currentX = (int) view.nextTabStop(currentX, startOffset + i - txtOffset);
                } else {
                    currentX += fm.charWidth(' ');
                }
            }
        }

        // Measure the not-yet-measured chars at the end.
        if (i > measureStart) {
            currentX += currentFM.charsWidth(txt, measureStart, i - measureStart);
        }

        return currentX - x;
    }

    /*------------------------------------------------------------------------
        Method                  : dump
        Purpose                 : Prints contents of this map to stdio (for debugging purposes)
        Parameters              : 
        Return Value            : 
    ------------------------------------------------------------------------*/
    public void dump() {
        System.out.println("*************************************");
        int rangeCount = getRangeCount();
        for (int i = 0; i < rangeCount; i++) {
            TokenInfo token = (TokenInfo) mRanges.get(i);
            String data = "";
            try {
                // If the text cannot be read, the range is printed with an empty text line.
                data = mDocument.getText(token.getStartOffset(), token.getEndOffset() - token.getStartOffset());
            } catch (Exception e) {
            }
            System.out.println(token.getStartOffset() + ".." + token.getEndOffset() + " (" + token.getTokenType() + ")");
            System.out.println(data);
        }
    }

}
