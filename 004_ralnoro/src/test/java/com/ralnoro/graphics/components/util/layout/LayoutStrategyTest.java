/*
 * Tests that the layered and the force layout strategies move the nodes of process-flow models
 * apart, run their loop in time and follow the flow direction. Each model builder fills the shared
 * nodes array, and the assertions read the nodes' bounding boxes from it after arrange() has moved
 * them. Each test calls setModel before arrange, and every test expects arrange to return true.
 */
package com.ralnoro.graphics.components.util.layout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnoro.graphics.components.pfd.PFDAbstractNode;
import com.ralnoro.graphics.components.pfd.PFDLink;
import com.ralnoro.graphics.components.pfd.PFDModel;
import com.ralnoro.graphics.components.pfd.PFDShapeNode;
import com.ralnoro.graphics.components.pfd.PFDSimpleNode;
import com.ralnoro.graphics.interfaces.LayoutStrategyInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import org.junit.Test;

public class LayoutStrategyTest {
  /**
   * Six entries by default, which is enough for the six-node model and for the four nodes of the
   * honoured-positions test; model(n, links) replaces the array.
   */
  PFDAbstractNode[] nodes = new PFDAbstractNode[6];

  /** Six nodes in a column, linked A->B, B->C, B->D, C->E, D->E, E->F. */
  PFDModel model() {
    PFDModel m = new PFDModel();
    for (int i = 0; i < 6; i++) {
      Point p = new Point(10, 10 + 60 * i);
      // Even indices 0, 2 and 4 become 80x40 shape nodes whose third argument is 2, 6 and 5,
      // picked by i / 2. Odd indices become 30x30 simple nodes. All six start at x 10, 60 apart in
      // y: 10, 70, 130 and so on.
      nodes[i] = i % 2 == 0 ? new PFDShapeNode(p, new Dimension(80, 40), new int[] {2, 6, 5}[i / 2], "N" + i)
                            : new PFDSimpleNode(p, new Dimension(30, 30), "N" + i);
      m.addPrimitive(nodes[i]);
    }
    int[][] links = {{0, 1}, {1, 2}, {1, 3}, {2, 4}, {3, 4}, {4, 5}};
    // Each pair runs from the output port of its first node to the input port of its second node.
    for (int[] l : links) m.addPrimitive(new PFDLink(nodes[l[0]].getOutputPort(), nodes[l[1]].getInputPort()));
    return m;
  }

  /** n simple nodes in a column with the given links. */
  PFDModel model(int n, int[][] links) {
    PFDModel m = new PFDModel();
    // Replaces the shared array, so its length is n and later tests index only nodes of this
    // model.
    nodes = new PFDAbstractNode[n];
    for (int i = 0; i < n; i++) m.addPrimitive(nodes[i] = new PFDSimpleNode(new Point(10, 10 + 60 * i), new Dimension(30, 30), "N" + i));
    for (int[] l : links) m.addPrimitive(new PFDLink(nodes[l[0]].getOutputPort(), nodes[l[1]].getInputPort()));
    return m;
  }

  void arrangeWithoutOverlap(LayoutStrategyInterface layout) {
    layout.setModel(model());
    // The assertion below needs arrange to move or resize node 5 away from this starting box.
    Rectangle before = nodes[5].getBBox();
    assertTrue(layout.arrange());
    assertFalse(before.equals(nodes[5].getBBox()));
    // Checks all 15 distinct pairs of the six nodes.
    for (int i = 0; i < 6; i++)
      for (int j = i + 1; j < 6; j++)
        assertFalse(i + " overlaps " + j, nodes[i].getBBox().intersects(nodes[j].getBBox()));
  }

  @Test
  public void layeredLayoutSeparatesNodes() {
    arrangeWithoutOverlap(new LayeredLayoutStrategy());
  }

  @Test
  public void forceLayoutSeparatesNodes() {
    arrangeWithoutOverlap(new ForceLayoutStrategy());
  }

  /**
   * Chains 30 diamonds: diamond i uses nodes 3i to 3i+3, and its last node is the first node of
   * the next diamond. So 3*30+1 = 91 nodes and 4*30 = 120 links, and the timeout bounds how long
   * arrange may take on this depth.
   */
  @Test(timeout = 10000)
  public void layeredLayoutArrangesChainedDiamonds() {
    int[][] links = new int[4 * 30][];
    for (int i = 0; i < 30; i++) {
      int s = 3 * i;
      links[4 * i] = new int[] {s, s + 1};
      links[4 * i + 1] = new int[] {s, s + 2};
      links[4 * i + 2] = new int[] {s + 1, s + 3};
      links[4 * i + 3] = new int[] {s + 2, s + 3};
    }
    LayeredLayoutStrategy layout = new LayeredLayoutStrategy();
    layout.setModel(model(91, links));
    assertTrue(layout.arrange());
  }

  @Test
  public void layeredLayoutArrangesParallelLinks() {
    LayeredLayoutStrategy layout = new LayeredLayoutStrategy();
    // Three duplicate 0->1 links plus 0->2, so nodes 1 and 2 share a layer and must not overlap.
    layout.setModel(model(3, new int[][] {{0, 1}, {0, 1}, {0, 1}, {0, 2}}));
    assertTrue(layout.arrange());
    assertFalse(nodes[1].getBBox().intersects(nodes[2].getBBox()));
  }

  @Test
  public void layeredLayoutFlowsLeft() {
    LayeredLayoutStrategy layout = new LayeredLayoutStrategy();
    layout.setFlowDirection("Left");
    layout.setModel(model(3, new int[][] {{0, 1}, {1, 2}}));
    assertTrue(layout.arrange());
    // With the "Left" flow, the chain 0->1->2 must come out with strictly decreasing x.
    assertTrue(nodes[0].getBBox().x > nodes[1].getBBox().x && nodes[1].getBBox().x > nodes[2].getBBox().x);
  }

  @Test
  public void honoredPositionsKeepEveryFirstLayerNode() {
    PFDModel m = new PFDModel();
    int[] ys = {-10, -10, 20, 100};  // the first two count as unplaced
    // Nodes 0 to 2 start at x 10, and nodes 0 and 1 sit on the same spot. Node 3 starts at (200,
    // 100), and all three first-layer nodes link into it.
    for (int i = 0; i < 4; i++) m.addPrimitive(nodes[i] = new PFDSimpleNode(new Point(i < 3 ? 10 : 200, ys[i]), new Dimension(30, 30), "N" + i));
    for (int i = 0; i < 3; i++) m.addPrimitive(new PFDLink(nodes[i].getOutputPort(), nodes[3].getInputPort()));
    LayeredLayoutStrategy layout = new LayeredLayoutStrategy();
    // Even with honoured positions, the three first-layer nodes must end up apart.
    layout.setNodePositionHonored(true);
    layout.setModel(m);
    assertTrue(layout.arrange());
    for (int i = 0; i < 3; i++)
      for (int j = i + 1; j < 3; j++)
        assertFalse(i + " overlaps " + j, nodes[i].getBBox().intersects(nodes[j].getBBox()));
  }
}
