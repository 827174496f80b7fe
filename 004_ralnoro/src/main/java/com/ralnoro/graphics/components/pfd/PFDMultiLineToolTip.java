package com.ralnoro.graphics.components.pfd;

import javax.swing.JToolTip;

/**
 * A <code>JToolTip</code> that is rendered by <code>MultiLineToolTipUI</code>
 * and can carry a maximum width.
 */

public class PFDMultiLineToolTip extends JToolTip
{
    /**
     * Zero is the initial value. Changing it neither repaints nor revalidates.
     */
    private int maxWidth = 0;

    /**
     * Creates a multi-line tool tip
     */
    public PFDMultiLineToolTip() {
        updateUI();
    }
    
    /**
     * Overrides <code>JComponent.updateUI</code>.
     *
     * @see JComponent#updateUI
     */
    public void updateUI() {
        // Always installs MultiLineToolTipUI, whatever the look and feel.
        setUI(MultiLineToolTipUI.createUI(this));
    }

    /**
     * overrides the <code>JTooltip.getUIClassID</code> method.
     * @return UIClassID 
     */
    public String getUIClassID() {
        return "MultiLineToolTipUI";
    }

    public void setMaxWidth(int width){
        maxWidth = width;
    }

    public int getMaxWidth(){
        return maxWidth;
    }
}
