/*
 * Translates key presses on a PFDView into edits of its model and selection list. Left and right
 * arrows step a single selection through the model's primitives, wrapping at both ends. Delete
 * clears the view. Ctrl combinations cut, copy, paste, duplicate, group, ungroup, select all,
 * build a subdiagram node, or show a subdiagram in a separate dialog. A key is switched off by
 * storing its constant name in a shared vector through disableKeyStroke, and every branch checks
 * that vector before acting.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * This class listens for key events and manipulates a PFDModel object 
 * based on the keys pressed.
 *
 */
public class PFDKeyAdapter extends KeyAdapter 
{
	/** List of disabled key strokes. */
    protected Vector disabledKeys = new Vector();

	/**
	 * Checks to see if passed in key is disabled.
	 * @param key keystroke to check
	 * @return true if the key is disabled.
	 */
    protected boolean isKeyDisabled(String key) {
        // Matching is by the string name stored by disableKeyStroke, not by the key code.
        return disabledKeys.contains(key);
    }

	/**
	 * Disables a keystroke, will prevent key from being used for cut, copy, duplicate, etc.
	 * @param keyCode The keyCode of the key stroke.
	 */
    public void disableKeyStroke(int keyCode) {
        // Codes other than the twelve listed below leave vkKey null and are ignored; the contains
        // check keeps each name in the vector at most once.
        String vkKey = null;
        switch (keyCode) {
        case KeyEvent.VK_G:
            vkKey = "VK_G";
            break;
        case KeyEvent.VK_U:
            vkKey = "VK_U";
            break;
        case KeyEvent.VK_X:
            vkKey = "VK_X";
            break;
        case KeyEvent.VK_C:
            vkKey = "VK_C";
            break;
        case KeyEvent.VK_V:
            vkKey = "VK_V";
            break;
        case KeyEvent.VK_LEFT:
            vkKey = "VK_LEFT";
            break;
        case KeyEvent.VK_RIGHT:
            vkKey = "VK_RIGHT";
            break;
        case KeyEvent.VK_D:
            vkKey = "VK_D";
            break;
        case KeyEvent.VK_DELETE:
            vkKey = "VK_DELETE";
            break;
        case KeyEvent.VK_S:
            vkKey = "VK_S";
            break;
        case KeyEvent.VK_T:
            vkKey = "VK_T";
            break;
        case KeyEvent.VK_A:
            vkKey = "VK_A";
            break;
        }
        if ((vkKey != null) && !disabledKeys.contains(vkKey))
            disabledKeys.addElement(vkKey);
    }


    public void keyTyped(KeyEvent e)	{
    }

    /**
     * The cast assumes this listener is registered on a PFDView; any other event source throws
     * ClassCastException.
     */
    public void keyPressed(KeyEvent e)	{
    	// get the current objects
    	PFDView view = (PFDView)e.getSource();
    	PFDModel model = view.getModel();
		PFDSelectionList selList = view.getSelectionList();

		// these are non-ctrl sequences
		if	(e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)	{
	
			// An empty model has nothing to step to, and getPrimitive would be asked for an index
			// that does not exist.
			if	(model.hasNoPrimitives())
				return;
			if	(e.getKeyCode() == KeyEvent.VK_LEFT)	{
				if	(isKeyDisabled("VK_LEFT"))
					return;
				PFDPrimitive set = selList.getLastPrimitive();
				// With no selection, left starts from the last primitive. With four primitives and
				// index 0 selected, idx becomes -1 and wraps to 3; an unfound primitive gives -2
				// and also wraps to the last.
				int idx = model.getNumPrimitives()-1;
				if	(set != null)	{
					idx = model.indexOfPrimitive(set);
					idx--;
					if	(idx < 0)
						idx = model.getNumPrimitives()-1;
				}
				view.setHoldDisplay(true);
				// The previous selection is dropped, so only one primitive is selected after each
				// step.
				view.clearSelections();
				view.selectPrimitive( model.getPrimitive(idx) );
				view.setHoldDisplay(false);
			}
			else  {
				if	(isKeyDisabled("VK_RIGHT"))
					return;
				PFDPrimitive set = selList.getLastPrimitive();
				// With no selection, right starts at 0. From index 3 of four primitives, idx
				// becomes 4 and wraps to 0; an unfound primitive gives -1 + 1 = 0.
				int idx = 0;
				if	(set != null)	{
					idx = model.indexOfPrimitive(set);
					idx++;
					if	(idx >= model.getNumPrimitives())
						idx = 0;
				}
				view.setHoldDisplay(true);
				view.clearSelections();
				view.selectPrimitive( model.getPrimitive(idx) );
				view.setHoldDisplay(false);
			}
			return;
		}
		// Without Ctrl, only Delete does anything; every other plain key falls through to the
		// return.
		if	(!e.isControlDown())	{
			if	((e.getKeyCode() == KeyEvent.VK_DELETE) && !isKeyDisabled("VK_DELETE"))
				view.clear();
			return;
		}
		switch (e.getKeyCode())
	       {
            case KeyEvent.VK_X:
                if (isKeyDisabled("VK_X"))
                    return;
                view.cut();
                break;
            case KeyEvent.VK_C:
                if (isKeyDisabled("VK_C"))
                    return;
                view.copy();
                break;
            case KeyEvent.VK_V:
                if (isKeyDisabled("VK_V"))
                    return;
                view.paste();
                break;
            case KeyEvent.VK_D:
                if (isKeyDisabled("VK_D"))
                    return;
                view.duplicate();
                break;
            case KeyEvent.VK_G:
                if (isKeyDisabled("VK_G"))
                    return;
                view.setHoldDisplay(true);
                // The selected primitives are grouped in the model, and the selection is then
                // replaced by just the new group.
                PFDGroup group = model.group(selList.getAllPrimitives());
                selList.removeAllPrimitives();
                selList.addPrimitive(group);
                view.setHoldDisplay(false);
                break;
            case KeyEvent.VK_S:
                if (isKeyDisabled("VK_S"))
                    return;
                // A subdiagram is built only from two or more selected primitives.
                if (view.getSelectionList().getNumPrimitives() < 2)
                    break;
                group = PFDSubdiagram.makeSubdiagram(view.getSelectedPrimitives());
                view.getSelectionList().removeAllPrimitives();
                Rectangle r = group.getBBox();
                // This centres the 80x40 node on the group's bounding box. For a box at (100,50)
                // sized 200x100, x = 100+100-40 = 160 and y = 50+50-20 = 80.
                int x = r.x + (r.width / 2) - 40;
                int y = r.y + (r.height / 2) - 20;
                PFDPrimitive primitive = new PFDShapeNode(new Point(x, y), new Dimension(80, 40), "Expandable");
                model.addPrimitive(primitive);
                // The new node keeps the subdiagram as its expanded content, which the Ctrl+T
                // branch later looks for.
                primitive.setExpanded(group);
                break;
            case KeyEvent.VK_T:
                if (isKeyDisabled("VK_T"))
                    return;
                // This acts only when the last selected primitive's expanded content is a
                // PFDSubdiagram.
                if (view.getSelectionList().getLastPrimitive() == null
                        || !(view.getSelectionList().getLastPrimitive().getExpanded() instanceof PFDSubdiagram))
                    break;
                view.setHoldDisplay(true);
                PFDPrimitive node = view.getSelectionList().getLastPrimitive();
                PFDSubdiagram subdiagram = (PFDSubdiagram)node.getExpanded();
                // The node is expanded only long enough to duplicate the subdiagram into a group,
                // then collapsed again; the copy, not the original, goes into the new view.
                node.expand();
                group = subdiagram.duplicate();
                subdiagram.collapse();
                group.setVisible(true);
                PFDView newView = new PFDView();
                newView.setScaleToFit(true);
                newView.getModel().addPrimitive(group);
                group.calculateBBox();
                // The copy is moved to the origin and its pen is set to NONE before cropping. The
                // new view's preferred size then comes from the cropped model.
                group.setLocation(0, 0);
                group.getPen().setStyle(PFDPen.NONE);
                newView.getModel().crop();
                newView.setPreferredSize(newView.getModel().getSize());
                // The false argument makes the dialog modeless, so editing can continue while it
                // is open.
                JDialog dlg = new JDialog(PFDPrimitivePopupMenu.getParentFrame(view), false);
                dlg.getContentPane().add(newView);
                dlg.pack();
                dlg.setLocationRelativeTo(view);
                dlg.setVisible(true);
                view.setHoldDisplay(false);
                break;
            case KeyEvent.VK_U:
                if (isKeyDisabled("VK_U"))
                    return;
                if (selList.hasNoPrimitives())
                    break;
                view.setHoldDisplay(true);
                // Only the first element of the selection is examined. If it is a group, its
                // children replace it in the selection before the model ungroups it.
                PFDPrimitive src = (PFDPrimitive)selList.getAllPrimitives().nextElement();
                if (src instanceof PFDGroup) {
                    group = (PFDGroup)src;
                    selList.removePrimitive(group);
                    for (int n = 0; n < group.getNumPrimitives(); n++)
                        selList.addPrimitive(group.getPrimitive(n));
                    model.ungroup(group);
                }
                view.setHoldDisplay(false);
                break;
            case KeyEvent.VK_A:
                if (isKeyDisabled("VK_A"))
                    return;
                view.selectAll();
                break;
        }
    }

    public void keyReleased(KeyEvent e)	{
    }
}
