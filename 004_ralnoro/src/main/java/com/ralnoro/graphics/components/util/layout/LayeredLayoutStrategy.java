/*
 * Computes a layered placement for a node-link diagram model. Every model node and every dummy
 * routing node gets a center location, and links that skip layers, close cycles or loop back to
 * their own node get break points. arrange() runs the stages in a fixed order, and each stage
 * reads the NodeInfo edge lists, layers and columns the previous stage left behind. The row and
 * crossing methods work on one connected diagram at a time through the shared fields pos,
 * layerWidth, ninfo and roots, which arrange() points at that diagram before calling them. Columns
 * of later diagrams are offset past earlier ones so the diagrams sit side by side before
 * assignCoords turns layers and columns into points.
 */
package com.ralnoro.graphics.components.util.layout;

import com.ralnoro.graphics.interfaces.LayeredLayoutStrategyInterface;
import com.ralnoro.graphics.interfaces.LinkLayoutInterface;
import com.ralnoro.graphics.interfaces.NodeLayoutInterface;
import com.ralnoro.graphics.interfaces.NodeLinkDiagramLayoutInterface;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 Layered (Sugiyama style) layout of node-link diagrams. The following steps are performed:
 <ul>
 <li>setData() - Obtains the in and out edges of each node, chooses the roots and splits the graph into diagrams
 <li>removeCycles() - Breaks cycles by reversing links through dummy nodes
 <li>assignLayers() - Assigns a layer to every node
 <li>optimizeLayers() - Moves nodes between layers to shorten the links
 <li>createDummyNodes() - Creates dummy nodes on links that span more than one layer
 <li>assignNonUniformRows() or assignUniformRows() (depending on whether nodes are larger than the reference size)
 - creates placeholders for nodes spanning several layers, assigns the column of each node within its diagram
 and reduces the crossings
 <li>assignCoords() - Assigns node locations and link break points
 </ul>
 */

public class LayeredLayoutStrategy extends LayoutStrategy implements LayeredLayoutStrategyInterface {

    /**
     * The order of these values matters. getColumns treats values below LEFT as vertical flow,
     * while assignCoords takes the horizontal branch only for LEFT and the values above it.
     */
    private static final int UP = 0;

    private static final int DOWN = 1;

    private static final int LEFT = 2;

    private static final int RIGHT = 3;

    /**
     * RUP to RRIGHT are never assigned by setFlowDirection or the constructor. All of them lie
     * above LEFT, so assignCoords would send them down the horizontal branch.
     */
    private static final int RUP = 5;

    private static final int RDOWN = 6;

    private static final int RLEFT = 7;

    private static final int RRIGHT = 8;

    /**
     * IN, OUT and ALL select which neighbour lists drive column placement, and they also serve as
     * initAlgo values. ALL equals OPTIMAL, so getInitializationAlgorithm reports the default as
     * Optimal.
     */
    private static final int IN = 0;

    private static final int OUT = 1;

    private static final int ALL = 2;

    private static final int OPTIMAL = 2;

    private static final int GREEDY = 1;

    /**
     * SOURCE and SINK are layerOption values. SOURCE shares the value 0 with IN and UP, so only
     * the field a value is stored in tells them apart.
     */
    private static final int SOURCE = 0;

    private static final int SINK = 1;

    /**
     * Set by assignLayers to the widest layer count seen, or to userLayers when the caller capped
     * the layer size.
     */
    private int layerSize = -1;

    /**
     * Cap on nodes per layer, where -1 means no cap. assignLayers opens a new layer as soon as
     * this many nodes have landed in the current one.
     */
    private int userLayers = -1;

    /**
     * Read by setData. IN inverts the sources-or-sinks choice made there, while OUT and ALL keep
     * it.
     */
    private int initAlgo = OPTIMAL;

    /**
     The current cycle removal algorithm. The default is <code>OPTIMAL</code>.
     @see #setCycleRemovalAlgorithm
     */
    private int crAlgo = OPTIMAL;

    /**
     The current layering option. The default is <code>OPTIMAL</code>.
     @see #setLayeringOption
     */
    private int layerOption = OPTIMAL;

    /**
     The direction in which nodes are arranged among layers. The default is <code>RIGHT</code>.
     @see #setFlowDirection
     */
    private int orientation = RIGHT;

    /**
     The separation between nodes within a layer. -1 uses the reference node height.
     @see #setWithinLayerSpace
     */
    private int colspace = -1;

    /**
     The minimum separation between layers.
     @see #setBetweenLayerSpace
     */
    private int layerspace = -1;

    /**
     * Working gap between layers: four times the longest end segment among the first nodes, but at
     * least layerspace. setData sets it, and every layer pitch and size ratio uses it.
     */
    private int tempLayerSpace;

    /**
     * Working gap within a layer: colspace, or the reference node height when colspace is -1.
     */
    private int tempColSpace;

    /**
     * Reference node size. A node larger than this along an axis spans several columns or layers,
     * and each grid pitch is this size plus the working gap.
     */
    private int nodewidth = 60;

    private int nodeheight = 40;

    /**
     * True once arrange() has completed, which lets arrange(false) keep the layers and columns and
     * only recompute coordinates.
     */
    private boolean layeringDone = false;

    /**
     * Count of all NodeInfo entries including dummies. The coordinate passes place this many
     * nodes.
     */
    private int totalNodes;

    /**
     * True when some node exceeds the reference size. It selects the non-uniform row pass and
     * forces arrange(boolean) to recompute.
     */
    private boolean varsize = false;

    /**
     * Routes of links broken by dummy nodes. Each entry is a Vector of the link, its model source
     * NodeInfo, the dummies in model order and its model target.
     */
    private Vector dummyLinks = new Vector();

    /**
     * Self loops, each stored as a two-element Vector of the link and its NodeInfo. They take no
     * part in layering or crossing reduction.
     */
    private Vector selfLinks = new Vector();

    /**
     * Model links whose direction was turned around for layering, keyed by the same "from,to"
     * index string as lookup.
     */
    private Hashtable revlinks = new Hashtable();

    /**
     * Dummy chains of reversed links, keyed by the link's hashCode as a string. Entries from
     * removeCycles start with the first dummy, the cycle target and the cycle source. Entries from
     * createDummyNodes hold the first dummy, the model source and the model target.
     */
    private Hashtable cycleNodes = new Hashtable();

    /**
     * Roots of the whole graph, as a List of Node values that index allinfo.
     */
    private List allroots;

    /**
     * Per diagram, the List of its roots, indexed like diagrams.
     */
    private Vector droots;

    /**
     * Roots of the diagram the row methods are currently working on.
     */
    private List roots;

    private boolean revtree; //Is the graph laid out in reversed direction

    private Hashtable lookup = new Hashtable(); //To store linkLayout; based on two end node Indices
    //"8,9" for linkLayout between 8th and 9th node
    private Vector allinfo;

    /**
     * Per diagram, the Vector of its NodeInfo entries, with dummies included as they are created.
     */
    Vector diagrams;

    /**
     * NodeInfo entries of the current diagram.
     */
    private Vector ninfo;

    /**
     * Largest column span and largest layer span of any node (each at least 1), and the number of
     * connected diagrams.
     */
    int maxcolsize, maxlayersize, numDiagrams;

    /**
     * When true, the layout follows the current node locations where it can: the root choice, the
     * initial columns and the final offset are all taken from them.
     */
    private boolean reuse = false;

    /**
     * numLayers is the layer count from assignLayers and is shared by all diagrams. maxDummyWidth
     * is the largest number of dummies createDummyNodes put into one layer.
     */
    private int numLayers, maxDummyWidth;

    /**
     * Per layer, how many dummies createDummyNodes inserted.
     */
    private int[] dummyWidth;

    /**
     * Widest layer of the current diagram. The split methods use it to size their column arrays.
     */
    int maxSize = 0;

    /**
     * Smallest and largest column in use in the current diagram, updated by the row passes and
     * reset by compression and mirroring.
     */
    private int minrow = 0, maxrow = 0;

    /**
     * Crossing total of the current sweep and of the previous one. When the two are equal, the
     * sweep loop tries shuffleRoot.
     */
    private int crossings, prevcross;

    /**
     * pos[l] lists the entries of layer l of the current diagram in left-to-right order. allPos
     * holds one such array per diagram.
     */
    private Vector pos[], allPos[][];

    /**
     * Entry counts per layer, for the current diagram and for every diagram.
     */
    private int layerWidth[], allLayerWidth[][];

    /**
     * Starts with flow to the right and ten iterations. The crossing loops run numIterations - 1
     * sweeps.
     */
    public LayeredLayoutStrategy() {

        super();
        orientation = RIGHT;
        numIterations = 10;
    }

    /**
     Returns the current row direction
     @return The current row direction. Possible values are "Left", "Right", "Up", "Down".
     */
    public String getFlowDirection() {
        String direction;
        switch (orientation) {
            case RIGHT:
                direction = "Right";
                break;
            case UP:
                direction = "Up";
                break;
            case DOWN:
                direction = "Down";
                break;
            default:
                direction = "Left";
                break;
        }
        return direction;
    }

    /**
     Sets the direction in which nodes are arranged among layers. The directions can be Up, Down, Left or Right.
     <b>Setting the value to any other string will assign the "Right" row direction</b>
     @param direction The row arrangement direction
     */
    public void setFlowDirection(String direction) {

        if (direction.equalsIgnoreCase("Left")) {
            orientation = LEFT;
        } else if (direction.equalsIgnoreCase("Up")) {
            orientation = UP;
        } else if (direction.equalsIgnoreCase("Down")) {
            orientation = DOWN;
        } else {
            orientation = RIGHT;
        }
    }

    /**
     Sets the space between layers
     @param layerspace The space between layers
     */
    public void setBetweenLayerSpace(int layerspace) {

        // Acts only as a lower bound: setData uses the larger of this value and four times the
        // longest end segment of the first nodes.
        this.layerspace = layerspace;
    }

    /**
     Gets the space between layers
     @return The space between layers
     */
    public int getBetweenLayerSpace() {

        return layerspace;
    }

    /**
     Sets the space between nodes in a layer
     @param colspace The space between nodes in a layer
     */
    public void setWithinLayerSpace(int colspace) {

        // The value -1 makes setData use the reference node height as the gap instead.
        this.colspace = colspace;
    }

    /**
     Gets the space between nodes in a layer
     @return The space between nodes in a layer
     */
    public int getWithinLayerSpace() {

        return colspace;
    }

    /**
     Sets the maximum number of nodes per layer. The default is the actual number of nodes per layer required by the algorithm.
     @param userLayers The maximum number of nodes per layer
     */
    public void setLayerSize(int userLayers) {
        this.userLayers = userLayers;
    }

    /**
     Gets the maximum number of nodes per layer. The default is the actual number of nodes per layer required by the algorithm.
     @return The maximum number of nodes per layer
     */
    public int getLayerSize() {
        return userLayers;
    }

    /**
     This sets the reference size for nodes assuming that the nodes are almost of same size( few sizes allowed).
     This method must be called before calling <code>Arrange</code>. It must be noted that this just controls the
     placement algorithm but the nagotiation of the node size will happen later during node location phase of layout
     depending upon the layout node size interface implementation.

     */
    public void setReferenceNodeSize(int nwidth, int nheight) {
        // setData compares each node's layout width and height with these values to derive colsize
        // and layersize. Changes therefore take effect on the next full arrange.
        nodewidth = nwidth;
        nodeheight = nheight;
    }

    /**
     Sets the initialization algorithm.
     @param name Possible values are "DepthFirstInward", "DepthFirstOutward" and "Optimal".
     */
    public void setInitializationAlgorithm(String name) {
        // IN flips the sources-or-sinks choice in setData, and OUT keeps it. Any other name
        // selects ALL, which shares its value with OPTIMAL.
        if (name.equalsIgnoreCase("DepthFirstInward")) {
            initAlgo = IN;
        } else if (name.equalsIgnoreCase("DepthFirstOutward")) {
            initAlgo = OUT;
        } else {
            initAlgo = ALL;
        }
    }

    /**
     Returns the initialization algorithm.
     @return The current initialization algorithm. Possible values are "DepthFirstInward", "DepthFirstOutward" and "Optimal".
     */
    public String getInitializationAlgorithm() {
        String s = "";
        switch (initAlgo) {
            case IN:
                s = "DepthFirstInward";
                break;
            case OUT:
                s = "DepthFirstOutward";
                break;
            case ALL:
                s = "Optimal";
                break;
        }
        return s;
    }

    /**
     Sets the cycle removal algorithm.
     @param name The cycle removal algorithm. Possible values are "Optimal" and "Greedy".
     */
    public void setCycleRemovalAlgorithm(String name) {
        // removeCycles searches a cycle path and reverses a link only when crAlgo is not GREEDY.
        if (name.equalsIgnoreCase("Greedy")) {
            crAlgo = GREEDY;
        } else {
            crAlgo = OPTIMAL;
        }
    }

    /**
     Returns the cycle removal algorithm of the network.
     @return The current cycle removal algorithm. Possible values are "Optimal" and "Greedy".
     */
    public String getCycleRemovalAlgorithm() {
        String name = "";
        switch (crAlgo) {
            case OPTIMAL:
                name = "Optimal";
                break;
            case GREEDY:
                name = "Greedy";
                break;
        }
        return name;
    }

    /**
     Sets the method to assign layers to nodes.
     @param name The layer assignment method. Possible values are "Optimal", "Source" and "Sink".
     */
    public void setLayeringOption(String name) {
        // setData lays the graph out from its sinks for SINK, and for OPTIMAL when sources
        // outnumber sinks. SOURCE keeps the given direction.
        if (name.equalsIgnoreCase("Source")) {
            layerOption = SOURCE;
        } else if (name.equalsIgnoreCase("Sink")) {
            layerOption = SINK;
        } else {
            layerOption = OPTIMAL;
        }
    }

    /**
     Returns the layering option of the network.
     @return The current layering option algorithm. Possible values are "Optimal", "Source" and "Sink".
     */
    public String getLayeringOption() {
        String name = "";
        switch (layerOption) {
            case OPTIMAL:
                name = "Optimal";
                break;
            case SOURCE:
                name = "Source";
                break;
            case SINK:
                name = "Sink";
                break;
        }
        return name;
    }

    /**
     Sets the model for the network.
     @param model The value of the model for the network.
     */
    public void setModel(NodeLinkDiagramLayoutInterface model) {

        super.setModel(model);

        // Clearing the flag makes the next arrange(boolean) run the full pipeline on the new
        // model.
        layeringDone = false;
    }

    /**
     Arranges the network. This should be called after the model is set.
     */

    public void arrange(boolean recompute) {
        // A full run happens on the first call, on request, or whenever nodes are oversized.
        // Otherwise the stored layers, columns and dummy chains are reused, and only the flow
        // direction and the coordinates are applied again.
        if (recompute || !layeringDone || varsize) {
            arrange();
        } else {
            if (nodes == null || nodes.isEmpty()) {
                return;
            }
            switch (orientation) {
                case RIGHT:
                    model.setFlowDirection("Right");
                    break;
                case LEFT:
                    model.setFlowDirection("Left");
                    break;
                case UP:
                    model.setFlowDirection("Up");
                    break;
                case DOWN:
                    model.setFlowDirection("Down");
                    break;
            }
            assignCoords();
        }
    }

    /**
     * Applies one orthogonal-routing flag to every model link.
     */
    private void checkNodeOrtho(boolean opt) {
        int c = links.size();
        for (int i = 0; i < c; i++) {
            ((LinkLayoutInterface) links.elementAt(i)).setOrthogonal(opt);
        }
    }
    /**
     Arranges the network.
     @return True if the network can be drawn with the given parameters.
     */

    public boolean arrange() {
        // Returns false without placing anything when there is no model, or when there are no
        // nodes after doSetupModel.
        if (model == null) {
            return false;
        }
        doSetupModel();

        if (nodes == null || nodes.isEmpty()) {
            return false; //There is no data to arrange
        }

        // totalNodes grows later as removeCycles and createDummyNodes append dummies to allinfo.
        totalNodes = numNodes;

        switch (orientation) {
            case RIGHT:
                model.setFlowDirection("Right");
                break;
            case LEFT:
                model.setFlowDirection("Left");
                break;
            case UP:
                model.setFlowDirection("Up");
                break;
            case DOWN:
                model.setFlowDirection("Down");
                break;
        }

        // These stages must run in this order, because each reads state the previous one leaves
        // behind. For example, assignLayers needs the roots and cycle dummies that removeCycles
        // adds, and createDummyNodes needs the final layers.
        setData();
        removeCycles();
        assignLayers();
        optimizeLayers();
        createDummyNodes();

        // Each diagram gets layer arrays of the full length numLayers, so every diagram uses the
        // global layer numbering.
        allPos = new Vector[numDiagrams][numLayers];
        allLayerWidth = new int[numDiagrams][numLayers];
        for (int id = 0; id < numDiagrams; id++) {
            for (int l = 0; l < numLayers; l++) {
                allLayerWidth[id][l] = 0;
                allPos[id][l] = new Vector();
            }
        }

        // rowval is the column at which the next diagram starts.
        int rowval = 0;
        minrow = 0;
        maxrow = 0;
        int maxr = 0;
        for (int id = 0; id < numDiagrams; id++) {
            // Points the shared per-diagram fields at diagram id before the row pass, which reads
            // and writes only through them.
            ninfo = (Vector) diagrams.elementAt(id);
            roots = (List) droots.elementAt(id);
            layerWidth = allLayerWidth[id];
            pos = allPos[id];
            if (varsize) {
                assignNonUniformRows();
            } else {
                assignUniformRows();
            }
            // Shifts this diagram past the columns already used. Example: if the first diagram
            // ends with maxrow 3, it occupies columns 0 to 3 and the next diagram starts at column
            // 4.
            for (int n = 0; n < ninfo.size(); n++) {
                NodeInfo info = (NodeInfo) ninfo.elementAt(n);
                info.col += rowval;
            }
            rowval += maxrow + 1;
            maxr = Math.max(maxr, rowval - 1);

        }

        // After stacking, the whole layout spans columns 0 to maxr, which is the range
        // assignCoords uses for every diagram.
        minrow = 0;
        maxrow = maxr;

        assignCoords();

        layeringDone = true;
        return true;
    }
    /**
     * Gets all the data for layout
     */

    private void setData() {
        // Clears state left by a previous run, because the same strategy object can arrange many
        // times.
        lookup.clear(); //a hashtable for linking nodes with links
        dummyLinks.removeAllElements();
        selfLinks.removeAllElements();
        allinfo = new Vector();
        allinfo.setSize(numNodes);

        // Example: if the longest end segment among the first ten nodes is 12 and layerspace is
        // -1, tempLayerSpace becomes 48.
        int t = Math.min(10, numNodes);
        tempLayerSpace = 0;
        for (int i = 0; i < t; i++) {
            NodeLayoutInterface n = (NodeLayoutInterface) nodes.elementAt(i);
            tempLayerSpace = Math.max(tempLayerSpace, n.getOutputEndSegmentLength());
            tempLayerSpace = Math.max(tempLayerSpace, n.getInputEndSegmentLength());
        }
        tempLayerSpace *= 4; //Four times the longest end segment of the first nodes
        tempLayerSpace = Math.max(tempLayerSpace, layerspace);
        if (colspace == -1) {
            tempColSpace = nodeheight;
        } else {
            tempColSpace = colspace;
        }
        // Each allinfo index equals the node's index in nodes. The "p,q" lookup keys and the Node
        // values used as roots rely on this.
        for (int i = 0; i < numNodes; i++) {
            NodeLayoutInterface n = (NodeLayoutInterface) nodes.elementAt(i);
            NodeInfo ni = new NodeInfo(n, i);
            allinfo.setElementAt(ni, i);
        }

        for (int i = 0; i < numLinks; i++) {
            LinkLayoutInterface l = (LinkLayoutInterface) links.elementAt(i);
            NodeLayoutInterface fromNode = l.getFromNode();
            NodeLayoutInterface toNode = l.getToNode();
            // Each end is resolved to its model index, which selects its NodeInfo and forms the
            // lookup key.
            int p = nodes.indexOf(fromNode);
            int q = nodes.indexOf(toNode);
            NodeInfo fromNi = (NodeInfo) allinfo.elementAt(p);
            NodeInfo toNi = (NodeInfo) allinfo.elementAt(q);
            if (fromNode == toNode) {
                //Self links are routed separately
                Vector v = new Vector();
                v.addElement(l);
                v.addElement(fromNi);
                selfLinks.addElement(v);
                continue;
            }
            // Only links between two different nodes become graph edges. A second link between the
            // same ordered pair overwrites the earlier lookup entry.
            fromNi.outEdges.addElement(toNi);
            toNi.inEdges.addElement(fromNi);
            //Mapping from node index to linkLayout
            lookup.put("" + p + "," + q, l);
        }

        // Size pass: a node larger than the reference along an axis gets a colsize or layersize
        // above 1, and varsize switches arrange() to the non-uniform row pass.
        varsize = false;
        maxlayersize = 1;
        maxcolsize = 1;
        NodeInfo ni;
        int w;
        int h;
        // With vertical flow, width runs across a layer (columns) and height runs along the flow
        // (layers). Horizontal flow swaps the two.
        if (orientation == UP || orientation == DOWN) {
            int cspace = tempColSpace + nodewidth;
            int rspace = tempLayerSpace + nodeheight;
            for (int i = 0; i < numNodes; i++) {
                ni = (NodeInfo) allinfo.elementAt(i);
                w = ni.node.getLayoutWidth();
                if (w > nodewidth) {
                    // Example: width 150, tempColSpace 40 and reference width 60 give cspace 100
                    // and colsize ceil((150 + 80) / 100) = 3.
                    ni.colsize = (int) Math.ceil((double) (w + 2 * tempColSpace) / cspace);
                    maxcolsize = Math.max(ni.colsize, maxcolsize);
                    varsize = true;
                }
                h = ni.node.getLayoutHeight();
                if (h > nodeheight) {
                    ni.layersize = (int) Math.ceil((double) (h + 2 * tempLayerSpace) / rspace);
                    maxlayersize = Math.max(ni.layersize, maxlayersize);
                    varsize = true;
                }
            }
        } else {
            int lspace = tempLayerSpace + nodewidth;
            int cspace = tempColSpace + nodeheight;
            for (int i = 0; i < numNodes; i++) {
                ni = (NodeInfo) allinfo.elementAt(i);
                w = ni.node.getLayoutWidth();
                if (w > nodewidth) {
                    // Example: width 150, tempLayerSpace 48 and reference width 60 give lspace 108
                    // and layersize ceil(246 / 108) = 3.
                    ni.layersize = (int) Math.ceil((double) (w + 2 * tempLayerSpace) / lspace);
                    maxlayersize = Math.max(ni.layersize, maxlayersize);
                    varsize = true;
                }
                h = ni.node.getLayoutHeight();
                if (h > nodeheight) {
                    ni.colsize = (int) Math.ceil((double) (h + 2 * tempColSpace) / cspace);
                    maxcolsize = Math.max(ni.colsize, maxcolsize);
                    varsize = true;
                }

            }
        }

        //Compute root(s) by finding entry point to each subgraph(Diagram)
        allroots = new List();
        // areaEnds collects the sinks, that is, nodes without outgoing edges.
        List areaEnds = new List();
        Node a;
        NodeInfo node;
        for (int i = 0; i < numNodes; i++) {
            node = (NodeInfo) allinfo.elementAt(i);
            if (node.inEdges.size() == 0) {
                a = new Node(i);
                allroots.insert(a);
            }
            if (node.outEdges.size() == 0) {
                a = new Node(i);
                areaEnds.insert(a);
            }
        }

        // Outside reuse mode, when the graph has no single source and at least one sink, layering
        // starts from the sinks for SINK, or for OPTIMAL when there are more sources than sinks.
        // In reuse mode revtree starts false, and the IN flip below still applies.
        if (!reuse && allroots.size != 1 && areaEnds.size != 0) {
            if (layerOption == SINK || (layerOption == OPTIMAL && allroots.size > areaEnds.size)) {
                revtree = true;
            } else {
                revtree = false;
            }
        } else {
            revtree = false;
        }

        // DepthFirstInward inverts whatever was chosen above, in reuse mode too.
        if (initAlgo == IN) {
            if (revtree) {
                revtree = false;
            } else {
                revtree = true;
            }
        }
        if (revtree) {
            //Reverse all edges so that the sinks become the roots
            for (int i = 0; i < numNodes; i++) {
                ni = (NodeInfo) allinfo.elementAt(i);
                // Swapping the two lists reverses every edge at once. From here on a layout edge a
                // -> b stands for the model link b -> a, which the revtree branches and
                // getLayeredEdgeLink account for.
                Vector edges = ni.inEdges;
                ni.inEdges = ni.outEdges;
                ni.outEdges = edges;
            }
            allroots = areaEnds;
        }

        //Every node has an incoming edge: pick a root
        if (allroots.size == 0) {
            // When no node lacks predecessors, the first node becomes the only root; in reuse mode
            // it is instead the node placed first along the flow.
            Node n;
            if (reuse) {
                n = new Node(getRootIndex());
            } else {
                n = new Node(0);
            }
            allroots.insert(n);
        }

        // Depths are breadth-first distances from the roots linked from allroots.first.
        a = allroots.first;
        assignDepthFromRoot(a);

        revlinks.clear();
        cycleNodes.clear();

        //Nodes not reached from the roots: reverse their incoming links and make them roots
        for (int i = 0; i < numNodes; i++) {
            NodeInfo n = (NodeInfo) allinfo.elementAt(i);
            if (n.depth <= -1) {
                Vector inList = n.inEdges;
                Vector outList = n.outEdges;

                // Every incoming edge of an unreached node is turned around, so the node becomes a
                // source. The model link is recorded in revlinks under its model key, whose order
                // flips when revtree is set.
                for (int e = 0; e < inList.size(); e++) {
                    NodeInfo neighbor = (NodeInfo) inList.elementAt(e);
                    //Reverse the direction of the link
                    LinkLayoutInterface prevlink;
                    if (revtree) {
                        prevlink = (LinkLayoutInterface) lookup.get("" + n.id + "," + neighbor.id);
                        revlinks.put("" + n.id + "," + neighbor.id, prevlink);
                    } else {
                        prevlink = (LinkLayoutInterface) lookup.get("" + neighbor.id + "," + n.id);
                        revlinks.put("" + neighbor.id + "," + n.id, prevlink);
                    }
                    outList.addElement(neighbor);
                    neighbor.outEdges.remove(n);
                    neighbor.inEdges.addElement(n);
                }

                inList.removeAllElements();
                a = new Node(n.id);

                // The node then becomes a root, and a fresh breadth-first run gives depths to the
                // nodes newly reachable from it.
                allroots.insert(a);
                assignDepthFromRoot(a);
            }
        }

        // Diagram ids need the final edge directions and the full root list.
        assignDiagrams();

        // In reuse mode, initial columns are read from the current locations. The bound -1 admits
        // every node whose layer is -1 or more, which includes nodes not yet layered.
        if (reuse) {
            getColumns(-1);
        }
    }

    /**
     Derives the column of the nodes at or below the given layer from their current locations.
     */
    private void getColumns(int fromLayer) {
        if (orientation < LEFT) {
            int colWidth = tempColSpace + nodewidth;
            int origin = bbox.x + colWidth / 2;
            // Example: a column pitch of 100 with bbox.x 0 gives origin 50 and threshold 10. A
            // center x of 260 gives (260 - 50) / 100 = 2.1, column 2; with colsize 3 the span's
            // first column is 2.1 - 1 = 1.1, rounded to 1.
            int threshold = Math.min(origin + 1, 10);
            for (int i = 0; i < numNodes; i++) {
                NodeInfo ni = (NodeInfo) allinfo.elementAt(i);
                if (ni.layer >= fromLayer) {
                    Point center = ni.node.getCenterLocation();
                    if (center.x >= threshold) {
                        float f = 1.0F * (center.x - origin) / colWidth;
                        if (ni.colsize > 1) {
                            f -= (ni.colsize - 1) * 0.5F;
                        }
                        ni.col = Math.round(f);
                    }
                }
            }
            return;
        }
        int colHeight = tempColSpace + nodeheight;
        int origin = bbox.y + colHeight / 2;
        int threshold = Math.min(origin + 1, 10);
        for (int i = 0; i < numNodes; i++) {
            NodeInfo ni = (NodeInfo) allinfo.elementAt(i);
            Point center = ni.node.getCenterLocation();
            if (center.y >= threshold && ni.layer >= fromLayer) {
                float f = 1.0F * (center.y - origin) / colHeight;
                if (ni.colsize > 1) {
                    f -= (ni.colsize - 1) * 0.5F;
                }
                // Adding 0.5 and truncating rounds positive halves up. The vertical branch above
                // uses Math.round instead.
                ni.col = (int) (f + 0.5);
            }
        }
    }

    /**
     Returns the index of the node placed first along the flow direction.
     */
    private int getRootIndex() {
        // Chooses by current center: largest y for UP, smallest nonzero y for DOWN, largest x for
        // LEFT, and smallest nonzero x otherwise. Ties go to the later index except for UP, whose
        // strict comparison keeps the first. When no node qualifies, index 0 is returned.
        int index = 0;
        if (orientation == UP) {
            int best = Integer.MIN_VALUE;
            for (int i = 0; i < numNodes; i++) {
                Point center = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
                if (center.y > best) {
                    index = i;
                    best = center.y;
                }
            }
            return index;
        }
        if (orientation == DOWN) {
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < numNodes; i++) {
                Point center = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
                if (center.y != 0 && center.y <= best) {
                    index = i;
                    best = center.y;
                }
            }
            return index;
        }
        if (orientation == LEFT) {
            int best = Integer.MIN_VALUE;
            for (int i = 0; i < numNodes; i++) {
                Point center = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
                if (center.x >= best) {
                    index = i;
                    best = center.x;
                }
            }
            return index;
        }
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < numNodes; i++) {
            Point center = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
            if (center.x != 0 && center.x <= best) {
                index = i;
                best = center.x;
            }
        }
        return index;
    }

    /**
     Assigns the breadth first depth to the nodes reachable from the given root list.
     */
    private void assignDepthFromRoot(Node node) {
        // Breadth first, one List per level. A node is queued once per level while its depth is
        // still -1. Its depth is set when it is dequeued, and the last dequeue wins.
        List nextLevel = new List();
        // queuedAt[id] holds the level a node was last queued for. Its initial zero never equals
        // depth + 1, which is at least 1.
        int[] queuedAt = new int[allinfo.size()];
        int depth = 0;
        // The loop walks the linked Nodes from the given one through next, then continues with the
        // level built from their children. It ends when a level adds no node.
        while (node != null) {
            NodeInfo ni = (NodeInfo) allinfo.elementAt(node.val);
            ni.depth = depth;
            Vector outEdges = ni.outEdges;
            if (outEdges != null) {
                for (int i = 0; i < outEdges.size(); i++) {
                    NodeInfo child = (NodeInfo) outEdges.elementAt(i);
                    if (child.depth == -1 && queuedAt[child.id] != depth + 1) {
                        queuedAt[child.id] = depth + 1;
                        nextLevel.insert(new Node(child.id));
                    }
                }
            }
            // Example: with roots a and b and edges a -> c and b -> c, both scans see c at depth
            // -1, but queuedAt stops the second enqueue, so c is visited once, at depth 1.
            Node next = node.next;
            if (next == null) {
                List current = nextLevel;
                depth++;
                nextLevel = new List();
                node = current.first;
                continue;
            }
            node = next;
        }
    }

    /**
     Breaks the cycles of the graph. The link closing a cycle is reversed and routed through dummy nodes.
     */
    private void removeCycles() {
        // order receives the visiting sequence: sources, then inner nodes by decreasing
        // out-minus-in degree, then sinks. A node with no edges at all counts as a sink.
        int[] order = new int[numNodes];
        int[] sinks = new int[numNodes];
        int[] pending = new int[numNodes];
        int[] balance = new int[numNodes];
        int innerCount = 0;
        int sinkCount = 0;
        int orderCount = 0;
        Vector path = new Stack();
        for (int i = 0; i < numNodes; i++) {
            NodeInfo ni = (NodeInfo) allinfo.elementAt(i);
            if (ni.outEdges.size() == 0) {
                sinks[sinkCount] = i;
                sinkCount++;
            } else if (ni.inEdges.size() == 0) {
                order[orderCount] = i;
                orderCount++;
            } else {
                pending[innerCount] = i;
                // Balance is stored per node id. For example, 3 out-edges and 1 in-edge give 2.
                balance[i] = ni.outEdges.size() - ni.inEdges.size();
                innerCount++;
            }
        }
        Sort.indexSortDescending(balance, pending, innerCount);
        //Visiting order: sources, inner nodes by decreasing balance, sinks
        int i = 0;
        while (i < innerCount) {
            order[orderCount] = pending[i];
            pending[i] = -1;
            i++;
            orderCount++;
        }
        // After this loop and the next, every pending entry up to numNodes is -1. From then on
        // pending[id] == -1 means "not yet visited", and it is set to 0 once the node is
        // processed.
        for (; i < orderCount; i++) {
            pending[i] = -1;
        }
        int s = 0;
        for (; orderCount < numNodes; orderCount++) {
            order[orderCount] = sinks[s];
            pending[orderCount] = -1;
            s++;
        }
        // An in-edge from a real node that is not yet visited points backwards in the visiting
        // order and may close a cycle.
        for (int k = 0; k < numNodes; k++) {
            int current = order[k];
            NodeInfo ni = (NodeInfo) allinfo.elementAt(current);
            Vector inEdges = ni.inEdges;
            int size = inEdges.size();
            for (int e = 0; e < size; e++) {
                NodeInfo from = (NodeInfo) inEdges.elementAt(e);
                if (!from.dummy && pending[from.id] == -1) {
                    NodeInfo to = ni;
                    // path starts as [from, ni], and isCycle prepends predecessors of from until
                    // it meets ni. The path then lists the cycle ni -> path[0] -> ... -> from ->
                    // ni, with ni repeated as the last entry.
                    if (crAlgo != GREEDY) {
                        boolean found = false;
                        path.removeAllElements();
                        path.addElement(from);
                        path.addElement(ni);
                        if (isCycle(from, ni, path)) {
                            int last = path.size() - 1;
                            from = (NodeInfo) path.elementAt(last);
                            to = (NodeInfo) path.elementAt(0);
                            // Starting with the edge ni -> path[0], the loop picks the cycle edge
                            // that enters the shallowest node and still carries a model link; an
                            // edge without a model link cannot be reversed. Example: if no later
                            // target is shallower than path[0], the edge ni -> path[0] is the one
                            // reversed.
                            int depth = getLayeredEdgeLink(from, to) != null ? to.depth : Integer.MAX_VALUE;
                            //Reverse the model link entering the shallowest node of the cycle
                            for (int j = 1; j <= last; j++) {
                                NodeInfo c = (NodeInfo) path.elementAt(j);
                                NodeInfo prevNode = (NodeInfo) path.elementAt(j - 1);
                                if (c.depth < depth && getLayeredEdgeLink(prevNode, c) != null) {
                                    to = c;
                                    from = prevNode;
                                    depth = to.depth;
                                }
                            }
                            found = getLayeredEdgeLink(from, to) != null;
                        }
                        if (found) {
                            LinkLayoutInterface reversed;
                            if (revtree) {
                                reversed = (LinkLayoutInterface) lookup.get("" + to.id + "," + from.id);
                                revlinks.put("" + to.id + "," + from.id, reversed);
                            } else {
                                reversed = (LinkLayoutInterface) lookup.get("" + from.id + "," + to.id);
                                revlinks.put("" + from.id + "," + to.id, reversed);
                            }
                            // The detour starts with two dummies. They are added to nodes, allinfo
                            // and the diagram list like any other entry, and they get layer 0 here
                            // and their real layers from assignLayers through the cycle vector.
                            NodeLayoutInterface dn1 = model.createDummyNode(10, 10);
                            nodes.addElement(dn1);
                            NodeInfo d1 = new NodeInfo(dn1, allinfo.size());
                            d1.dummy = true;
                            d1.layer = 0;
                            d1.diagramId = from.diagramId;
                            allinfo.addElement(d1);
                            ((Vector) diagrams.elementAt(d1.diagramId)).addElement(d1);
                            NodeLayoutInterface dn2 = model.createDummyNode(10, 10);
                            nodes.addElement(dn2);
                            NodeInfo d2 = new NodeInfo(dn2, allinfo.size());
                            d2.diagramId = from.diagramId;
                            d2.dummy = true;
                            d2.layer = 0;
                            allinfo.addElement(d2);
                            ((Vector) diagrams.elementAt(d2.diagramId)).addElement(d2);
                            // cycle starts as [d1, to, from]. assignLayers reads positions 0 to 5
                            // of this vector to place the dummies, so the order of the addElement
                            // calls below matters.
                            Vector cycle = new Vector();
                            cycle.addElement(d1);
                            to.inEdges.remove(from);
                            from.outEdges.remove(to);
                            cycle.addElement(to);
                            cycle.addElement(from);
                            // The number of dummies follows the depth gap between the two ends:
                            // two below a gap of 2, three at exactly 2, and four above.
                            int span = Math.abs(to.depth - from.depth);
                            // For a short span the pair hangs off to's first remaining predecessor
                            // or, when to has none, feeds from's first successor. The cycle vector
                            // becomes [d1, to, from, d2].
                            if (span < 2) {
                                d1.outEdges.addElement(d2);
                                d2.inEdges.addElement(d1);
                                if (to.inEdges.size() > 0) {
                                    NodeInfo pred = (NodeInfo) to.inEdges.elementAt(0);
                                    pred.outEdges.addElement(d1);
                                    d1.inEdges.addElement(pred);
                                } else if (from.outEdges.size() > 0) {
                                    NodeInfo succ = (NodeInfo) from.outEdges.elementAt(0);
                                    succ.inEdges.addElement(d2);
                                    d2.outEdges.addElement(succ);
                                }
                                cycle.addElement(d2);
                            } else if (span == 2) {
                                NodeLayoutInterface dn3 = model.createDummyNode(10, 10);
                                nodes.addElement(dn3);
                                NodeInfo d3 = new NodeInfo(dn3, allinfo.size());
                                d3.diagramId = from.diagramId;
                                d3.dummy = true;
                                d3.layer = 0;
                                allinfo.addElement(d3);
                                ((Vector) diagrams.elementAt(d3.diagramId)).addElement(d3);
                                d1.outEdges.addElement(d2);
                                d2.inEdges.addElement(d1);
                                d2.outEdges.addElement(d3);
                                d3.inEdges.addElement(d2);
                                d2.inEdges.addElement(to);
                                to.outEdges.addElement(d2);
                                d2.outEdges.addElement(from);
                                from.inEdges.addElement(d2);
                                cycle.addElement(d3);
                                cycle.addElement(d2);
                                if (to.inEdges.size() > 0) {
                                    NodeInfo pred = (NodeInfo) to.inEdges.elementAt(0);
                                    pred.outEdges.addElement(d1);
                                    d1.inEdges.addElement(pred);
                                }
                                if (from.outEdges.size() > 0) {
                                    NodeInfo succ = (NodeInfo) from.outEdges.elementAt(0);
                                    succ.inEdges.addElement(d3);
                                    d3.outEdges.addElement(succ);
                                }
                            } else {
                                NodeLayoutInterface dn3 = model.createDummyNode(10, 10);
                                nodes.addElement(dn3);
                                NodeInfo d3 = new NodeInfo(dn3, allinfo.size());
                                d3.diagramId = from.diagramId;
                                d3.dummy = true;
                                d3.layer = 0;
                                allinfo.addElement(d3);
                                ((Vector) diagrams.elementAt(d3.diagramId)).addElement(d3);
                                NodeLayoutInterface dn4 = model.createDummyNode(10, 10);
                                nodes.addElement(dn4);
                                NodeInfo d4 = new NodeInfo(dn4, allinfo.size());
                                d4.dummy = true;
                                d4.layer = 0;
                                d4.diagramId = from.diagramId;
                                allinfo.addElement(d4);
                                ((Vector) diagrams.elementAt(d4.diagramId)).addElement(d4);
                                d1.outEdges.addElement(d2);
                                d2.inEdges.addElement(d1);
                                d2.outEdges.addElement(d3);
                                d3.inEdges.addElement(d2);
                                d3.outEdges.addElement(d4);
                                d4.inEdges.addElement(d3);
                                d2.inEdges.addElement(to);
                                to.outEdges.addElement(d2);
                                d3.outEdges.addElement(from);
                                from.inEdges.addElement(d3);
                                cycle.addElement(d4);
                                cycle.addElement(d2);
                                cycle.addElement(d3);
                                if (to.inEdges.size() > 0) {
                                    NodeInfo pred = (NodeInfo) to.inEdges.elementAt(0);
                                    pred.outEdges.addElement(d1);
                                    d1.inEdges.addElement(pred);
                                }
                                if (from.outEdges.size() > 0) {
                                    NodeInfo succ = (NodeInfo) from.outEdges.elementAt(0);
                                    succ.inEdges.addElement(d4);
                                    d4.outEdges.addElement(succ);
                                }
                            }
                            // Keyed by the model link's hash, so the routing passes can find the
                            // dummy chain starting from the link.
                            cycleNodes.put(String.valueOf(reversed.hashCode()), cycle);
                            // The edge removed from ni.inEdges shortens the list being scanned, so
                            // the same index is scanned again.
                            if (to.equals(ni)) {
                                size--;
                                e--;
                            }
                            // When the reversal leaves to without predecessors, to and d1 become
                            // roots of the graph and of to's diagram. from loses its root entry
                            // when it is left with exactly one predecessor.
                            if (to.inEdges.size() == 0) {
                                allroots.insert(new Node(to.id));
                                ((List) droots.elementAt(to.diagramId)).insert(new Node(to.id));
                                allroots.insert(new Node(d1.id));
                                ((List) droots.elementAt(to.diagramId)).insert(new Node(d1.id));
                            }
                            if (from.inEdges.size() == 1) {
                                allroots.remove(from.id);
                                ((List) droots.elementAt(from.diagramId)).remove(from.id);
                            }
                        }
                    }
                }
            }
            pending[current] = 0;
        }
        // Dummies appended above count toward totalNodes. Loops bounded by numNodes still visit
        // only the first numNodes entries of allinfo.
        totalNodes = allinfo.size();
    }

    /**
     Checks whether the target is reachable backwards from the given node. The nodes on the way are kept in the path.
     */
    private boolean isCycle(NodeInfo from, NodeInfo target, Vector path) {
        // Depth-first search backwards over in-edges. Each step prepends the predecessor to path
        // and removes it again when that branch fails, so after a false result path is unchanged,
        // and after true it holds the route. Nodes already on path are skipped, which keeps the
        // search from looping.
        Vector inEdges = from.inEdges;
        if (inEdges.size() == 0) {
            return false;
        }
        for (int i = 0; i < inEdges.size(); i++) {
            NodeInfo pred = (NodeInfo) inEdges.elementAt(i);
            if (pred.equals(target)) {
                return true;
            }
            boolean visited = false;
            for (int j = path.size() - 1; j >= 0; j--) {
                if (pred.equals((NodeInfo) path.elementAt(j))) {
                    visited = true;
                    break;
                }
            }
            if (!visited) {
                path.insertElementAt(pred, 0);
                if (isCycle(pred, target, path)) {
                    return true;
                }
                path.removeElementAt(0);
            }
        }
        return false;
    }

    /**
     * Returns the model link behind the layout edge from -> to, or null when it has none.
     */
    private LinkLayoutInterface getLayeredEdgeLink(NodeInfo from, NodeInfo to) {
        // After setData reverses the edges, a layout edge from -> to stands for the model link to
        // -> from.
        if (revtree) {
            return (LinkLayoutInterface) lookup.get("" + to.id + "," + from.id);
        }
        return (LinkLayoutInterface) lookup.get("" + from.id + "," + to.id);
    }

    /**
     * Returns the first integer in the message of the exception, or 0 when there is none.
     */
    private static int getFailedIndex(ArrayIndexOutOfBoundsException ex) {
        // Example: the message "Index -3 out of bounds for length 40" gives -3. A null message
        // becomes the text "null", which has no digits, so the result is 0.
        Matcher m = Pattern.compile("-?\\d+").matcher(String.valueOf(ex.getMessage()));
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    /**
     Assigns layers to nodes. A node is placed once all its predecessors occupy earlier layers.
     The dummy nodes of broken cycles get the layers of their neighbors afterwards.
     */
    private void assignLayers() {

        // Worklist per layer: froots holds the candidates for the current layer, and roots2
        // collects the candidates for the next one. A node is placed when every predecessor
        // already has a layer and ends, at layer + layersize, no later than the current layer.
        List froots = allroots;
        List roots2 = new List();
        Node entry = froots.first;
        int layer = 0, size_occupied = 0, layer_size = 0, union_occupied = 0;

        while (entry != null) {
            NodeInfo node = (NodeInfo) allinfo.elementAt(entry.val);
            if (node.layer == -1) { //Not done before
                Vector edges = node.inEdges;
                boolean successor = true;
                for (int c = 0, c_size = edges.size(); c < c_size; c++) {
                    NodeInfo pred = (NodeInfo) edges.elementAt(c);
                    // When a predecessor has no layer yet, the node is simply dropped. It is
                    // queued again when that predecessor is placed and lists its successors.
                    if (pred.layer == -1 || pred.layer + pred.layersize > layer) { //Not allocated a layer yet or incorrect layer
                        if (pred.layer != -1) {
                            // If the blocking predecessor ends exactly at this layer, the node
                            // goes to the front of the next list; if it ends further on, the node
                            // goes to the back.
                            if (pred.layer + pred.layersize - 1 == layer) //Included in layers union to be considered for this layer
                            {
                                roots2.insertFirst(new Node(entry.val));
                            } else {
                                roots2.insert(new Node(entry.val));
                            }
                        }
                        successor = false;
                        break;
                    }
                }
                // Example: in a chain a -> b of reference size, a gets layer 0 and queues b. At
                // the end of the list the layer becomes 1, and b is placed there.
                if (successor) { //All the incoming edges have fixed layers correctly
                    node.layer = layer;
                    layer_size = Math.max(layer_size, node.layersize);
                    size_occupied += 1;
                    edges = node.outEdges;
                    NodeInfo succ;
                    int u_s = edges.size();
                    for (int u = 0; u < u_s; u++) {
                        succ = (NodeInfo) edges.elementAt(u);
                        if (succ.layer == -1) {
                            roots2.insert(new Node(succ.id));
                        }
                    }
                }
            }
            // At the end of the current list the pass moves to the next layer with the collected
            // candidates. layer_size counts down the remaining span of the tallest node placed.
            entry = entry.next;
            if (entry == null) {
                froots = roots2;
                layer++;
                layer_size -= 1;
                size_occupied = 0; //New layer assigned
                roots2 = new List();
                entry = froots.first;
                continue;
            }
            // With a user cap, a full layer starts the next one in the middle of the list.
            // Otherwise the widest layer count seen is tracked.
            if (userLayers == size_occupied) {
                layer++;
                layer_size -= 1;
                size_occupied = 0;
            } else {
                union_occupied = Math.max(size_occupied, union_occupied);
            }
        }
        // numLayers covers the last layer reached, plus any layers a tall node still spans.
        // Example: after the chain a -> b the loop stops with layer 2 and layer_size 0, so
        // numLayers is 2.
        numLayers = layer;
        if (layer_size > 0)
        numLayers += layer_size;
        if (size_occupied != 0)
        numLayers++;
        if (userLayers == -1)
        layerSize = union_occupied;
        else
        layerSize = userLayers;

        // Places the cycle dummies. d1 takes to's layer and v[4] the layer after it. v[3] takes
        // from's layer, and with six entries v[5] goes one layer before from.
        Enumeration e = cycleNodes.elements();
        int c;
        while (e.hasMoreElements()) {
            Vector v = (Vector) e.nextElement();
            c = v.size();
            NodeInfo n = (NodeInfo) v.elementAt(0);

            n.layer = (((NodeInfo) v.elementAt(1))).layer;
            if (c > 4) {
                ((NodeInfo) v.elementAt(4)).layer = n.layer + 1;
            }
            if (c > 3) {
                n = (NodeInfo) v.elementAt(3);
                n.layer = ((NodeInfo) v.elementAt(2)).layer;
            }
            if (c == 6) {
                ((NodeInfo) v.elementAt(5)).layer = n.layer - 1;
            }
        }
    }
    /**
     Splits the graph into connected diagrams and collects the roots of each diagram.
     */
    private void assignDiagrams() {
        // The first root floods its connected component with id 0. Each later root either lies in
        // a component already flooded, and joins that diagram's root list, or starts the next id.
        // Example: roots r1 and r2 sharing a successor both end up in diagram 0.
        Node n;
        numDiagrams = 0;

        diagrams = new Vector();
        int maxid = 0;
        n = allroots.first;
        // allroots holds at least one entry here, because setData inserts a root when none exists.
        NodeInfo root = (NodeInfo) allinfo.elementAt(n.val);
        Vector diagram = new Vector();
        setDiagramIds(root, 0, diagram);
        diagrams.addElement(diagram);
        droots = new Vector();

        List rootlist = new List();
        rootlist.insert(new Node(n.val));
        droots.addElement(rootlist);

        n = n.next;
        while (n != null) {
            root = (NodeInfo) allinfo.elementAt(n.val);
            int id = getDiagramId(root);
            if (id == -1) {
                maxid++;
                diagram = new Vector();
                setDiagramIds(root, maxid, diagram);
                diagrams.addElement(diagram);

                rootlist = new List();
                rootlist.insert(new Node(n.val));
                droots.addElement(rootlist);
            } else {
                rootlist = (List) droots.elementAt(id);
                rootlist.insert(new Node(n.val));
            }
            n = n.next;
        }
        numDiagrams = maxid + 1;
    }

    /**
     * Recursive flood over both edge directions. A node that already carries an id stops the
     * recursion, so each node is added to a diagram list at most once.
     */
    private void setDiagramIds(NodeInfo nInfo, int diagramId, Vector nodes) {
        if (nInfo.diagramId != -1) {
            return;
        }

        nInfo.diagramId = diagramId;
        nodes.addElement(nInfo);
        int size = nInfo.inEdges.size();
        for (int i = 0; i < size; i++) {
            setDiagramIds((NodeInfo) nInfo.inEdges.elementAt(i), diagramId, nodes);
        }
        size = nInfo.outEdges.size();
        for (int i = 0; i < size; i++) {
            setDiagramIds((NodeInfo) nInfo.outEdges.elementAt(i), diagramId, nodes);
        }
    }

    /**
     * Returns the node's own id, or else the first id found among its in-neighbours and then its
     * out-neighbours. It returns -1 when none of them has an id.
     */
    private int getDiagramId(NodeInfo nInfo) {
        if (nInfo.diagramId != -1) {
            return nInfo.diagramId;
        }
        //Return the diagram id of a neighbor
        int size;
        size = nInfo.inEdges.size();
        for (int i = 0; i < size; i++) {
            NodeInfo neighbor = (NodeInfo) nInfo.inEdges.elementAt(i);
            if (neighbor.diagramId != -1) {
                return neighbor.diagramId;
            }
        }
        size = nInfo.outEdges.size();
        for (int i = 0; i < size; i++) {
            NodeInfo neighbor = (NodeInfo) nInfo.outEdges.elementAt(i);
            if (neighbor.diagramId != -1) {
                return neighbor.diagramId;
            }
        }

        return -1;
    }
    /**
     Optimizes node layering by moving a node to preceding or succeeding layers as long as the
     total length of its links does not grow.
     */
    private void optimizeLayers() {
        NodeInfo node;
        NodeInfo neighbor;
        int c_out_nodes, c_in_nodes, original_dist_in, original_dist_out, new_dist_in, new_dist_out;
        int layer, olayerspan;
        // Only indices below numNodes are examined. The dummies that removeCycles appended sit
        // after them in allinfo and keep the layers assignLayers gave them.
        for (int i = 0; i < numNodes; i++) {
            node = (NodeInfo) allinfo.elementAt(i);

            Vector outedges = node.outEdges;
            Vector inedges = node.inEdges;
            c_out_nodes = outedges.size();
            c_in_nodes = inedges.size();
            // Slack of an edge is neighbor.layer - (node.layer + node.layersize). Example: a node
            // at layer 3 with an in-neighbour at 0 and an out-neighbour at 4, all of reference
            // size, has in slack 2 and out slack 0. It moves to layer 2 (total 2), then to layer 1
            // (total 2), and stops because layer 0 would overlap the in-neighbour.
            original_dist_in = 0;
            original_dist_out = 0;
            for (int j = 0; j < c_out_nodes; j++) {
                neighbor = (NodeInfo) outedges.elementAt(j);
                original_dist_out += neighbor.layer - (node.layer + node.layersize);
            }
            for (int j = 0; j < c_in_nodes; j++) {
                neighbor = (NodeInfo) inedges.elementAt(j);
                original_dist_in += node.layer - (neighbor.layer + neighbor.layersize);
            }

            // Equal slack on both sides means moving either way cannot shorten the total.
            if (original_dist_out == original_dist_in) //nothing to optimize
            {
                continue;
            }
            layer = node.layer;
            olayerspan = node.layersize;

            // More slack on the in side moves the node toward earlier layers one step at a time.
            // It keeps moving while no in-neighbour would overlap and the total slack does not
            // grow, so ties keep moving.
            if (original_dist_in > original_dist_out) {
                boolean breakit = false;
                while (true) {
                    layer--;
                    new_dist_out = 0;
                    new_dist_in = 0;
                    for (int j = 0; j < c_out_nodes; j++) {
                        neighbor = (NodeInfo) outedges.elementAt(j);
                        if (neighbor.layer < layer) {
                            breakit = true;
                            break;
                        }
                        new_dist_out += (neighbor.layer - (layer + olayerspan));
                    }
                    if (!breakit) {
                        for (int j = 0; j < c_in_nodes; j++) {
                            neighbor = (NodeInfo) inedges.elementAt(j);
                            if (neighbor.layer + neighbor.layersize > layer) {
                                breakit = true;
                                break;
                            }
                            new_dist_in += (layer - (neighbor.layer + neighbor.layersize));
                        }
                    }
                    // The step that failed is undone, so layer ends at the last acceptable
                    // position.
                    if (breakit || new_dist_in + new_dist_out > original_dist_in + original_dist_out) {
                        layer++;
                        break;
                    }
                    original_dist_in = new_dist_in;
                    original_dist_out = new_dist_out;
                }
            } else {
                // Otherwise the node moves toward later layers under the mirrored conditions,
                // stopping before its own span would reach an out-neighbour.
                boolean breakit = false;
                while (true) {
                    layer++;
                    new_dist_out = 0;
                    new_dist_in = 0;
                    for (int j = 0; j < c_out_nodes; j++) {
                        neighbor = (NodeInfo) outedges.elementAt(j);
                        if (neighbor.layer < (layer + olayerspan)) {
                            breakit = true;
                            break;
                        }
                        new_dist_out += (neighbor.layer - (layer + olayerspan));
                    }
                    if (!breakit) {
                        for (int j = 0; j < c_in_nodes; j++) {
                            neighbor = (NodeInfo) inedges.elementAt(j);
                            if (neighbor.layer + neighbor.layersize > layer) {
                                breakit = true;
                                break;
                            }
                            new_dist_in += (layer - (neighbor.layer + neighbor.layersize));
                        }
                    }
                    if (breakit || new_dist_in + new_dist_out > original_dist_in + original_dist_out) {
                        layer--;
                        break;
                    }
                    original_dist_in = new_dist_in;
                    original_dist_out = new_dist_out;
                }
            }
            node.layer = layer;
        }
    }
    /**
     Creates dummy nodes. Whenever a link spans more than one layer, a dummy node is inserted in every
     intermediate layer. These are used later to route the link between the nodes of those layers.
     */
    private void createDummyNodes() {

        // dummyWidth counts, per layer, the dummies inserted here.
        dummyWidth = new int[numLayers];
        NodeInfo node, node2;
        for (int i = 0; i < numLayers; i++) {
            dummyWidth[i] = 0;
        }
        int nodespan = 0;

        // The first pass only sums edge slack over the model nodes. With no slack, no edge needs
        // dummies.
        for (int i = 0; i < numNodes; i++) {
            node = (NodeInfo) allinfo.elementAt(i);

            Vector outNodes = node.outEdges;
            int outdegree = outNodes.size();
            for (int j = 0; j < outdegree; j++) {
                node2 = (NodeInfo) outNodes.elementAt(j);
                nodespan += (node2.layer - (node.layer + node.layersize));
            }
        }

        maxDummyWidth = 0;
        if (nodespan == 0) {
            return;
        }

        for (int i = 0; i < numNodes; i++) {
            node = (NodeInfo) allinfo.elementAt(i);

            Vector outNodes = node.outEdges;
            int outdegree = outNodes.size();
            for (int j = 0; j < outdegree; j++) {
                node2 = (NodeInfo) outNodes.elementAt(j);
                int extent = node2.layer - (node.layer + node.layersize);

                // Only edges that skip at least one layer need dummies.
                if (extent <= 0) {
                    continue;
                }
                boolean linkrev;
                // revstr is the model key this edge would have if it had been turned around for
                // layering. A hit in revlinks confirms that; otherwise the direct model key is
                // looked up in lookup.
                String revstr = revtree ? "" + node.id + "," + node2.id : "" + node2.id + "," + node.id;
                Object obj = revlinks.get(revstr);

                LinkLayoutInterface linkLayout;
                if (obj != null) {
                    linkrev = true;
                    linkLayout = (LinkLayoutInterface) obj;
                    revlinks.remove(obj);

                } else {
                    linkrev = false;
                    revstr = revtree ? "" + node2.id + "," + node.id : "" + node.id + "," + node2.id;
                    linkLayout = (LinkLayoutInterface) lookup.get(revstr);
                }

                if (linkLayout == null) {
                    System.out.println("Something went wrong");
                    continue;
                }
                // dvector always ends up as [link, model source, dummies in model order, model
                // target]. The dummies are prepended after the link when exactly one of linkrev
                // and revtree holds, and node2 is placed at the matching end below.
                Vector dvector = new Vector();
                dvector.addElement(linkLayout);
                dvector.addElement(node);
                dummyLinks.addElement(dvector);

                // The long edge node -> node2 is replaced by node -> d1 -> ... -> dk -> node2,
                // with one dummy per skipped layer. Example: node at layer 1 with size 1 and node2
                // at layer 4 give dummies at layers 2 and 3.
                node.outEdges.remove(node2);
                NodeInfo prev = node;
                for (int k = node.layer + node.layersize; k < node2.layer; k++) {

                    NodeLayoutInterface n = model.createDummyNode(10, 10);
                    NodeInfo ninfo = new NodeInfo(n, allinfo.size());
                    ninfo.dummy = true;
                    ninfo.diagramId = node.diagramId;
                    if (linkrev ^ revtree) {
                        dvector.insertElementAt(ninfo, 1);

                    } else {
                        dvector.addElement(ninfo);
                    }
                    if (ortho) {
                        linkLayout.setOrthogonal(true);
                    }
                    nodes.addElement(n);
                    allinfo.addElement(ninfo);
                    ((Vector) diagrams.elementAt(ninfo.diagramId)).addElement(ninfo);
                    ninfo.layer = k;
                    ninfo.inEdges.addElement(prev);
                    prev.outEdges.addElement(ninfo);
                    prev = ninfo;
                    dummyWidth[k]++;
                }

                if (ortho) {
                    linkLayout.setOrthogonal(true);
                }
                prev.outEdges.addElement(node2);
                Vector nextinlist = node2.inEdges;
                nextinlist.remove(node);
                nextinlist.addElement(prev);
                // For a reversed link, the dummy right after node in layer order is marked
                // revDummy. A three-entry vector [that dummy, model source, model target] is
                // stored under the link's hash for the routing passes.
                if (linkrev) {
                    Vector cycvector = new Vector();
                    NodeInfo rev;
                    if (revtree) {
                        dvector.addElement(node2);
                        rev = (NodeInfo) dvector.elementAt(2);
                        cycvector.addElement(rev);
                        cycvector.addElement(node);
                        cycvector.addElement(node2);
                    } else {
                        dvector.insertElementAt(node2, 1);
                        rev = (NodeInfo) dvector.elementAt(dvector.size() - 2);
                        cycvector.addElement(rev);
                        cycvector.addElement(node2);
                        cycvector.addElement(node);
                    }
                    cycleNodes.put(String.valueOf(linkLayout.hashCode()), cycvector);
                    rev.revDummy = true;
                } else {
                    if (revtree) {
                        dvector.insertElementAt(node2, 1);
                    } else {
                        dvector.addElement(node2);
                    }
                }
                // node.outEdges lost node2 at position j and gained d1 at its end. The loop steps
                // back to read the entry that moved into position j, and the lowered bound keeps
                // the appended dummy out of the scan.
                j--;
                outdegree--;
            }
        }

        // maxDummyWidth becomes the largest per-layer dummy count.
        for (int i = 0; i < numLayers; i++) {
            if (maxDummyWidth < dummyWidth[i]) //No. of dummy nodes added at this layer
            {
                maxDummyWidth = dummyWidth[i];
            }
        }

        totalNodes = allinfo.size();
    }
    /**
     Puts the nodes of the current diagram into their layers and orders them within the layers
     to reduce link crossings, for nodes of the reference size.
     */
    private void assignUniformRows() {
        // Buckets the current diagram's entries into pos by layer, in diagram order; maxSize ends
        // as the widest layer. Entries still at layer -1 are reported and skipped.
        int f = ninfo.size();
        maxSize = 0;
        for (int n = 0; n < f; n++) {
            NodeInfo ni = (NodeInfo) ninfo.elementAt(n);
            if (ni.layer == -1) {
                System.out.println("Column not initialized");
                continue;
            }
            pos[ni.layer].addElement(ni);
            layerWidth[ni.layer]++;
            maxSize = Math.max(maxSize, layerWidth[ni.layer]);
        }

        // Empty layers and layers holding only dummies are squeezed out before columns are chosen.
        shiftLayers();
        reduceUniformCrossings();
    }

    /**
     * Removes layers of the current diagram that are empty or hold only dummies, then closes the
     * gaps: toward the end of the array under revtree, toward layer 0 otherwise. Entries in
     * removed layers are marked ignore and keep their old layer. Example without revtree: layers
     * [A], [], [B] become [A], [B], [], and B's layer changes from 2 to 1.
     */
    private void shiftLayers() {
        if (revtree) {
            int dropped = 0;
            for (int l = numLayers - 1; l >= 0; l--) {
                int len = pos[l].size();
                int actualNodes = len;
                NodeInfo n;
                for (int j = 0; j < len; j++) {
                    n = (NodeInfo) pos[l].elementAt(j);
                    if (n.dummy) {
                        actualNodes--;
                        continue;
                    }
                    break;
                }
                if (actualNodes == 0) {
                    dropped++;
                    for (int j = 0; j < len; j++) {
                        n = (NodeInfo) pos[l].elementAt(j);
                        n.ignore = true;
                    }
                    continue;
                }
                if (dropped > 0) {
                    int target = l + dropped;
                    layerWidth[target] = layerWidth[l];
                    for (int j = 0; j < layerWidth[l]; j++) {
                        n = (NodeInfo) pos[l].elementAt(j);
                        n.layer += dropped;
                    }
                    pos[target] = pos[l];
                }
            }
            // The slots left at the front are given fresh empty Vectors, so no two layer slots
            // share a list.
            while (dropped > 0) {
                dropped--;
                pos[dropped] = new Vector();
                layerWidth[dropped] = 0;
            }
        } else {
            //Shift layers if required
            int dropped = 0;
            for (int l = 0; l < numLayers; l++) {
                int len = pos[l].size();
                int actualNodes = len;
                NodeInfo n;
                for (int j = 0; j < len; j++) {
                    n = (NodeInfo) pos[l].elementAt(j);
                    if (n.dummy) {
                        actualNodes--;
                        continue;
                    }
                    break;
                }
                if (actualNodes == 0) {
                    dropped++;
                    for (int j = 0; j < len; j++) {
                        n = (NodeInfo) pos[l].elementAt(j);
                        n.ignore = true;
                    }
                    continue;
                }
                if (dropped > 0) {

                    int target = l - dropped;
                    layerWidth[target] = layerWidth[l];
                    for (int j = 0; j < layerWidth[l]; j++) {
                        n = (NodeInfo) pos[l].elementAt(j);
                        n.layer -= dropped;
                    }
                    pos[target] = pos[l];
                }
            }
            while (dropped > 0) {
                pos[numLayers - dropped] = new Vector();
                layerWidth[numLayers - dropped] = 0;
                dropped--;
            }
        }
    }

    /**
     * Places the roots at or below the given layer above the mean column of their successors.
     */
    private void setRootCols(int top_layer) {
        // Uses an integer mean with truncation. Example: successors in columns 2, 3 and 5 put the
        // root at 10 / 3 = 3. Roots above top_layer and roots without successors keep their
        // column.
        int val;
        NodeInfo root;
        int f;
        int calcCol;
        Node n = roots.first;
        while (n != null) {
            root = (NodeInfo) allinfo.elementAt(n.val);
            if (root.layer < top_layer) {
                n = n.next;
                continue;
            }
            Vector outNodes = root.outEdges;
            f = outNodes.size();
            if (f > 0) {
                calcCol = 0;
                for (int i = 0; i < f; i++) {
                    val = ((NodeInfo) outNodes.elementAt(i)).col;
                    calcCol += val;
                }
                calcCol /= f;

                root.col = calcCol; //Place above the mean column
            }
            n = n.next;
        }
    }

    /**
     * First groups the diagram's roots by layer, each group sorted by column. The inner search
     * always stops, since it runs only when the group's last column is not below the root's. Then
     * each root with successors moves toward their mean column, but never past its neighbours in
     * pos: not left of where the previous entry ends, and not right of where it would overlap the
     * next entry.
     */
    private void alignRootCols() {
        Node n = roots.first;
        Vector layerRoots[] = new Vector[numLayers];
        int idx;
        int val;
        NodeInfo root;
        while (n != null) {
            root = (NodeInfo) allinfo.elementAt(n.val);
            if (layerRoots[root.layer] == null) {
                layerRoots[root.layer] = new Vector();
                layerRoots[root.layer].addElement(root);
                n = n.next;
                continue;
            }
            if (((NodeInfo) layerRoots[root.layer].lastElement()).col < root.col) {
                layerRoots[root.layer].addElement(root);
                n = n.next;
                continue;
            }
            int k = 0;
            while (true) {
                NodeInfo m = (NodeInfo) layerRoots[root.layer].elementAt(k);
                if (m.col >= root.col) {
                    break;
                }
                k++;
            }
            layerRoots[root.layer].insertElementAt(root, k);
            n = n.next;
        }
        Vector outNodes;
        NodeInfo node;
        int calcCol;
        int f;
        for (int i = 0; i < numLayers; i++) {
            if (layerRoots[i] == null) {
                continue;
            }
            f = layerRoots[i].size();
            for (int k = 0; k < f; k++) {
                node = (NodeInfo) layerRoots[i].elementAt(k);
                idx = pos[node.layer].indexOf(node);
                outNodes = node.outEdges;
                if ((val = outNodes.size()) > 0) {
                    calcCol = 0;
                    for (int j = 0; j < val; j++) {
                        calcCol += ((NodeInfo) outNodes.elementAt(j)).col;
                    }
                    calcCol /= val;
                    if (node.col > calcCol) {
                        if (idx > 0) {
                            NodeInfo prev = (NodeInfo) pos[node.layer].elementAt(idx - 1);
                            node.col = Math.max(calcCol, prev.col + prev.colsize);
                        } else {
                            node.col = calcCol;
                        }
                    } else if (node.col < calcCol) {
                        int len = pos[node.layer].size();
                        if (idx < len - 1) {
                            node.col = Math.min(calcCol, ((NodeInfo) pos[node.layer].elementAt(idx + 1)).col - node.colsize);
                        } else {
                            node.col = calcCol;
                        }
                    }
                }
            }
        }

    }

    /**
     * Called when crossings stop falling. Moves one node a single place in its layer: first the
     * cycle-chain entry in the smallest layer, otherwise a root. A node at the front goes to the
     * end, one column right of the last entry; any other node swaps with its left neighbour and
     * takes one column left of it. The shuffled flag lets each node move at most once per arrange,
     * which bounds the retries.
     */
    private boolean shuffleRoot() {
        NodeInfo n;
        int len;
        int sz = ninfo.size();
        if (cycleNodes.size() > 0) {
            Enumeration e = cycleNodes.elements();
            Vector v;
            while (e.hasMoreElements()) {
                v = (Vector) e.nextElement();
                n = (NodeInfo) v.elementAt(0);
                len = v.size();
                for (int j = 3; j < len; j++) {
                    NodeInfo m = (NodeInfo) v.elementAt(j);
                    if (m.layer < n.layer) {
                        n = m;
                    }
                }
                len = layerWidth[n.layer];
                if (n.shuffled) {
                    continue;
                }
                if (len > 1) {
                    int index = pos[n.layer].indexOf(n);
                    if (index == 0) {
                        NodeInfo left = (NodeInfo) pos[n.layer].elementAt(len - 1);
                        pos[n.layer].removeElementAt(0);
                        pos[n.layer].addElement(n);
                        n.col = left instanceof PlaceHolder ? ((PlaceHolder) left).ni.col + 1 : left.col + 1;

                        n.shuffled = true;
                    } else {
                        NodeInfo left = (NodeInfo) pos[n.layer].elementAt(index - 1);
                        pos[n.layer].removeElementAt(index);
                        pos[n.layer].insertElementAt(n, index - 1);
                        n.col = left instanceof PlaceHolder ? ((PlaceHolder) left).ni.col - 1 : left.col - 1;
                        n.shuffled = true;
                    }
                    // Deeper columns are cleared to -1, so setRootCols, getColumns and the splits
                    // rebuild them around the moved node. The method returns true after a move and
                    // false when nothing could move.
                    for (int i = 0; i < sz; i++) {
                        NodeInfo m = (NodeInfo) ninfo.elementAt(i);
                        if (m.layer > n.layer) {
                            m.col = -1;
                        }
                    }
                    setRootCols(n.layer + 1);
                    if (reuse) {
                        getColumns(n.layer + 1);
                    }
                    for (int i = n.layer + 1; i < numLayers; i++) {
                        if (pos[i].size() == 0) {
                            continue;
                        }
                        pos[i] = assignByInSplit(pos[i], 0);
                        setUniformLayerCols(i, IN);
                    }

                    return true;
                }
            }
        }
        Node entry = roots.first;
        while (entry != null) {
            n = (NodeInfo) allinfo.elementAt(entry.val);
            len = layerWidth[n.layer];
            if (n.shuffled) {
                entry = entry.next;
                continue;
            }
            if (len > 1) {
                int index = pos[n.layer].indexOf(n);
                if (index == 0) {
                    NodeInfo left = (NodeInfo) pos[n.layer].elementAt(len - 1);
                    pos[n.layer].removeElementAt(0);
                    pos[n.layer].addElement(n);
                    n.col = left instanceof PlaceHolder ? ((PlaceHolder) left).ni.col + 1 : left.col + 1;
                    n.shuffled = true;
                } else {
                    NodeInfo left = (NodeInfo) pos[n.layer].elementAt(index - 1);
                    pos[n.layer].removeElementAt(index);
                    pos[n.layer].insertElementAt(n, index - 1);
                    n.col = left instanceof PlaceHolder ? ((PlaceHolder) left).ni.col - 1 : left.col - 1;
                    n.shuffled = true;
                }

                for (int i = 0; i < sz; i++) {
                    NodeInfo m = (NodeInfo) ninfo.elementAt(i);
                    if (m.layer > n.layer) {
                        m.col = -1;
                    }
                }
                setRootCols(n.layer + 1);
                if (reuse) {
                    getColumns(n.layer + 1);
                }
                for (int i = n.layer + 1; i < numLayers; i++) {
                    if (pos[i].size() == 0) {
                        continue;
                    }
                    pos[i] = assignByInSplit(pos[i], 0);
                }

                return true;
            }
            entry = entry.next;
        }
        return false;
    }
    /**
     Determines the <code>col</code> for each node in a layer of nodes of the reference size.
     @param position The layer.
     @param direction Whether the columns follow the in edges, the out edges or both.
     */
    void setUniformLayerCols(int position, int direction) {
        // pcol is the column of the current run of equal columns and starts at a value no node
        // takes. same_index is the run's length, and nextFree is the first column the next run may
        // use.
        NodeInfo layerNode = null, node;
        int pcol = Integer.MIN_VALUE + 1;
        int nextFree = pcol;
        int same_index = 0;
        int p = pos[position].size();

        if (reuse) {
            pos[position] = enforceColsByLocs(pos[position]);
        }

        switch (direction) {

            // IN: a node takes its first predecessor's column, and a revDummy node goes one column
            // beside it. Real nodes then average over all predecessors when there are not exactly
            // two; with exactly two, they average only when the second is not a dummy. Nodes
            // without predecessors keep their column.
            case IN:
                for (int i = 0; i < p; i++) {
                    node = (NodeInfo) pos[position].elementAt(i);
                    Vector in = node.inEdges;
                    int k = in.size();
                    if (k > 0) {
                        NodeInfo neighbor = (NodeInfo) in.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + same_index < neighbor.col - 1) {
                                node.col = neighbor.col - 1;
                            } else {
                                node.col = neighbor.col + 1;
                            }
                        } else {
                            node.col = neighbor.col;
                        }
                        if (!node.dummy) {
                            if (k != 2) {
                                for (int l = 1; l < k; l++) {
                                    neighbor = (NodeInfo) in.elementAt(l);
                                    node.col += neighbor.col;
                                }
                                node.col /= k;
                            } else {
                                neighbor = (NodeInfo) in.elementAt(1);
                                if (!neighbor.dummy) {
                                    node.col += neighbor.col;
                                    node.col /= 2;
                                }
                            }
                        }
                    }

                    // A run of equal columns is spread out once it ends, or immediately when the
                    // run reaches the last entry.
                    if (node.col == pcol) {
                        if (i == p - 1) /* if equal at last */ {
                            int lastMidIndex = getMidIndex(pos[position], i - same_index, i);
                            pcol = node.col + (i - lastMidIndex - same_index);
                            for (int j = i - same_index; j < p; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col = pcol;
                                pcol++;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            //Spread the run of equal columns around its weighted middle
                            int val = pcol + (i - getMidIndex(pos[position], i - same_index, i - 1) - same_index);
                            // Example: three entries at column 4, each of degree 2, give
                            // cumulative weights 2, 4 and 6. Half of 6 is 3, first reached at the
                            // middle entry, so val is 4 + (3 - 1 - 3) = 3 and the run becomes 3,
                            // 4, 5.
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col = val;
                                val++;
                            }
                        }
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
            // OUT mirrors IN, using successors instead of predecessors.
            case OUT:
                for (int i = 0; i < p; i++) {
                    node = (NodeInfo) pos[position].elementAt(i);
                    Vector out = node.outEdges;
                    int k = out.size();
                    if (k > 0) {
                        NodeInfo neighbor = (NodeInfo) out.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + same_index < neighbor.col - 1) {
                                node.col = neighbor.col - 1;
                            } else {
                                node.col = neighbor.col + 1;
                            }
                        } else {
                            node.col = neighbor.col;
                        }
                        if (!node.dummy) {
                            if (k != 2) {
                                for (int l = 1; l < k; l++) {
                                    neighbor = (NodeInfo) out.elementAt(l);
                                    node.col += neighbor.col;
                                }
                                node.col /= k;
                            } else {
                                neighbor = (NodeInfo) out.elementAt(1);
                                if (!neighbor.dummy) {
                                    node.col += neighbor.col;
                                    node.col /= 2;
                                }
                            }
                        }
                    }

                    if (node.col == pcol) {
                        if (i == p - 1) {
                            // The shift centres a run on its column but never starts it before
                            // nextFree. Example: four entries at column 6 with nextFree 5 give
                            // shift max(-1, -2) = -1, so the run takes columns 5, 6, 7 and 8.
                            int shift = Math.max(nextFree - node.col, -same_index / 2);
                            for (int j = i - same_index; j <= i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift++;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            int shift = Math.max(nextFree - node.col, -same_index / 2);
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift++;
                            }
                            // After a spread run, the next free column follows its last entry.
                            // After a single entry it is one past pcol, or node.col - 1 while pcol
                            // is still negative.
                            nextFree = layerNode.col + 1;
                        } else if (pcol < 0) {
                            nextFree = node.col - 1;
                        } else {
                            nextFree = pcol + 1;
                        }
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
            // ALL: averages the predecessor-based and successor-based columns when both exist,
            // otherwise uses whichever exists. A node with no neighbours gets column 0.
            default:
                for (int i = 0; i < p; i++) {
                    node = (NodeInfo) pos[position].elementAt(i);
                    Vector in = node.inEdges;
                    Vector out = node.outEdges;

                    int ki = in.size();
                    int ko = out.size();
                    int diAvg = 0;
                    if (ki > 0) {
                        NodeInfo neighbor = (NodeInfo) in.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + same_index < neighbor.col - 1) {
                                diAvg = neighbor.col - 1;
                            } else {
                                diAvg = neighbor.col + 1;
                            }
                        } else {
                            diAvg = neighbor.col;
                        }
                        if (!node.dummy) {
                            if (ki != 2) {
                                for (int l = 1; l < ki; l++) {
                                    neighbor = (NodeInfo) in.elementAt(l);
                                    diAvg += neighbor.col;
                                }
                                diAvg /= ki;
                            } else {
                                neighbor = (NodeInfo) in.elementAt(1);
                                if (!neighbor.dummy) {
                                    diAvg = (diAvg + neighbor.col) / 2;
                                }
                            }
                        }
                    }
                    int doAvg = 0;
                    if (ko > 0) {
                        NodeInfo neighbor = (NodeInfo) out.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + same_index < neighbor.col - 1) {
                                doAvg = neighbor.col - 1;
                            } else if (neighbor.col <= pcol + same_index) {
                                doAvg = pcol + same_index;
                            } else {
                                doAvg = neighbor.col + 1;
                            }
                        } else {
                            doAvg = neighbor.col;
                        }
                        if (!node.dummy) {
                            if (ko != 2) {
                                for (int l = 1; l < ko; l++) {
                                    neighbor = (NodeInfo) out.elementAt(l);
                                    doAvg += neighbor.col;
                                }
                                doAvg /= ko;
                            } else {
                                neighbor = (NodeInfo) out.elementAt(1);
                                if (!neighbor.dummy) {
                                    doAvg = (doAvg + neighbor.col) / 2;
                                }
                            }
                        }
                    }

                    node.col = diAvg + doAvg;
                    if (ki > 0 && ko > 0) {
                        node.col /= 2;
                    }

                    if (node.col == pcol) {
                        if (i == p - 1) {
                            int shift = Math.max(nextFree - node.col, -same_index / 2);
                            for (int j = i - same_index; j <= i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift++;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            int shift = Math.max(nextFree - node.col, -same_index / 2);
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift++;
                            }
                            nextFree = layerNode.col + 1;
                        } else if (pcol < 0) {
                            nextFree = node.col - 1;
                        } else {
                            nextFree = pcol + 1;
                        }
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
        }
        // To reduce crossings, move nodes left of smaller columns where the swap costs no crossings
        NodeInfo cur = (NodeInfo) pos[position].elementAt(0);
        // Callers skip empty layers, so entry 0 exists.
        for (int i = 1; i < p; i++) {
            NodeInfo prev = cur;
            cur = (NodeInfo) pos[position].elementAt(i);
            // prev moves after cur only when isSwappable finds that the swap leaves the crossing
            // count unchanged. cur then keeps moving left over larger, swappable entries, and the
            // scan continues with prev.
            if (prev.col > cur.col && isSwappable(prev, cur)) {
                pos[position].remove(prev);
                pos[position].insertElementAt(prev, i);
                for (int j = i - 1; j > 0; j--) {
                    NodeInfo left = (NodeInfo) pos[position].elementAt(j - 1);
                    if (left.col <= cur.col || !isSwappable(left, cur)) {
                        break;
                    }
                    pos[position].remove(left);
                    pos[position].insertElementAt(left, j);
                }
                cur = prev;
            }
        }
        //Median effect
        int k = p / 2;
        int val;
        // The middle entry keeps its column. Entries to its left are forced strictly decreasing
        // and entries to its right strictly increasing. Example: columns 2, 5, 5, 5, 9 become 2,
        // 4, 5, 6, 9.
        int minIdx = val = ((NodeInfo) pos[position].elementAt(k)).col;
        for (int i = k - 1; i >= 0; i--) {
            layerNode = (NodeInfo) pos[position].elementAt(i);
            if (layerNode.col < minIdx) {
                minIdx = layerNode.col;
            } else {
                minIdx -= 1;
                layerNode.col = minIdx;
            }
        }
        for (int i = k + 1; i < p; i++) {
            layerNode = (NodeInfo) pos[position].elementAt(i);
            if (layerNode.col > val) {
                val = layerNode.col;
            } else {
                val += 1;
                layerNode.col = val;
            }
        }
    }

    /**
     * Moves each entry toward the mean column of its predecessors (IN) or successors (otherwise),
     * clamped between one past the previous entry and one before the next. revDummy entries and
     * entries without such neighbours keep their column. Clamped entries are stored with their
     * mean and neighbours and relaxed again in rounds while each round leaves fewer displaced; the
     * first round runs only when fewer than 100 were clamped.
     */
    void alignLayerCols(int position, int direction) {
        int p = pos[position].size();
        Hashtable refTable = new Hashtable();
        Stack colStack = new Stack();
        Stack nextStack;
        int oent = Integer.MIN_VALUE;
        NodeInfo next = (NodeInfo) pos[position].elementAt(0);
        NodeInfo cur = null;
        Vector v;
        int m;
        int meanCol;
        if (direction == IN) {
            for (int i = 0; i < p - 1; i++) {
                cur = next;
                Vector in = cur.inEdges;
                m = in.size();
                next = (NodeInfo) pos[position].elementAt(i + 1);
                int end = next.col;
                if (m != 0 && !cur.revDummy) {
                    meanCol = 0;
                    for (int j = 0; j < m; j++) {
                        meanCol += ((NodeInfo) in.elementAt(j)).col;
                    }
                    meanCol /= m;
                    cur.col = Math.min(end - 1, Math.max(oent + 1, meanCol));
                    if (meanCol != cur.col) {
                        colStack.push(cur);
                        v = new Vector();
                        v.setSize(3);
                        v.setElementAt(Integer.valueOf(meanCol), 0);
                        if (i != 0) {
                            v.setElementAt(pos[position].elementAt(i - 1), 1);
                        }
                        v.setElementAt(next, 2);
                        refTable.put(cur, v);
                    }
                    oent = cur.col;
                } else {
                    oent = cur.col;
                }
            }
            Vector in = next.inEdges;
            m = in.size();
            if (m != 0 && !next.revDummy) {
                meanCol = 0;
                for (int j = 0; j < m; j++) {
                    meanCol += ((NodeInfo) in.elementAt(j)).col;
                }
                meanCol /= m;
                next.col = Math.max(oent + 1, meanCol);
                if (meanCol != next.col) {
                    colStack.push(next);
                    v = new Vector();
                    v.setSize(3);
                    v.setElementAt(Integer.valueOf(meanCol), 0);
                    v.setElementAt(cur, 1);
                    v.setElementAt(null, 2);
                    refTable.put(next, v);
                }
            }
        } else {
            for (int i = 0; i < p - 1; i++) {
                cur = next;
                Vector out = cur.outEdges;
                m = out.size();
                next = (NodeInfo) pos[position].elementAt(i + 1);
                int end = next.col;
                if (m != 0 && !cur.revDummy) {
                    meanCol = 0;
                    for (int j = 0; j < m; j++) {
                        meanCol += ((NodeInfo) out.elementAt(j)).col;
                    }
                    meanCol /= m;
                    cur.col = Math.min(end - 1, Math.max(oent + 1, meanCol));
                    if (meanCol != cur.col) {
                        colStack.push(cur);
                        v = new Vector();
                        v.setSize(3);
                        v.setElementAt(Integer.valueOf(meanCol), 0);
                        if (i != 0) {
                            v.setElementAt(pos[position].elementAt(i - 1), 1);
                        }
                        v.setElementAt(next, 2);
                        refTable.put(cur, v);
                    }
                    oent = cur.col;
                } else {
                    oent = cur.col;
                }
            }
            Vector out = next.outEdges;
            m = out.size();
            if (m != 0 && !next.revDummy) {
                meanCol = 0;
                for (int j = 0; j < m; j++) {
                    meanCol += ((NodeInfo) out.elementAt(j)).col;
                }
                meanCol /= m;
                next.col = Math.max(oent + 1, meanCol);
                if (meanCol != next.col) {
                    colStack.push(next);
                    v = new Vector();
                    v.setSize(3);
                    v.setElementAt(Integer.valueOf(meanCol), 0);
                    v.setElementAt(cur, 1);
                    v.setElementAt(null, 2);
                    refTable.put(next, v);
                }
            }
        }
        //Repeat while the number of displaced nodes keeps shrinking
        int stack_size = colStack.size() == 0 ? 0 : 100;
        for (; colStack.size() < stack_size; colStack = nextStack) {
            stack_size = colStack.size();
            nextStack = new Stack();
            while (!colStack.isEmpty()) {
                NodeInfo node = (NodeInfo) colStack.pop();
                v = (Vector) refTable.get(node);
                meanCol = ((Integer) v.elementAt(0)).intValue();
                NodeInfo behindNode = (NodeInfo) v.elementAt(1);
                if (behindNode != null) {
                    node.col = Math.max(behindNode.col + 1, meanCol);
                }
                NodeInfo frontNode = (NodeInfo) v.elementAt(2);
                if (frontNode != null) {
                    node.col = Math.min(frontNode.col - 1, meanCol);
                }
                if (meanCol != node.col) {
                    nextStack.push(node);
                }
            }
        }
    }
    /**
     Puts the nodes of the current diagram into their layers, adding placeholders in the layers
     spanned by larger nodes, and orders them within the layers to reduce link crossings.
     */
    private void assignNonUniformRows() {
        // Works like the uniform version, but an entry spanning several layers is listed at its
        // own layer and represented by a PlaceHolder in each further layer it covers. Example:
        // layersize 3 at layer 2 adds placeholders to layers 3 and 4, so those layers reserve its
        // columns.
        int f = ninfo.size();
        NodeInfo ni;
        for (int n = 0; n < f; n++) {
            ni = (NodeInfo) ninfo.elementAt(n);
            if (ni.layer == -1) {
                System.out.println("Column not initialized");
                continue;
            }
            pos[ni.layer].addElement(ni);
            layerWidth[ni.layer]++;
            maxSize = Math.max(maxSize, layerWidth[ni.layer]);
            for (int i = 1; i < ni.layersize; i++) {
                NodeInfo dummyNode = new PlaceHolder(ni);
                pos[ni.layer + i].addElement(dummyNode);
                dummyNode.layer = ni.layer + i;
                layerWidth[ni.layer + i]++;
                maxSize = Math.max(maxSize, layerWidth[ni.layer + i]);
            }
        }
        shiftLayers();
        reduceNonUniformCrossings();
    }

    /**
     * Mirrors the current diagram's columns when the average right edge of its leading layers lies
     * above the middle of minrow to maxrow. The leading layers are the last layers under revtree
     * and the first ones otherwise. Layouts with fewer than 20 entries are left alone.
     */
    private void flipTree() {
        if (totalNodes < 20) {
            return;
        }

        //To put tree in a desired direction after layout
        int count = 0, sum = 0;
        if (revtree) {
            //Calculate average position of the last layers
            int start = Math.max(numLayers - 6, numLayers / 2);
            for (int i = numLayers - 1; i > start; i--) {
                for (int j = 0; j < layerWidth[i]; j++) {
                    NodeInfo n = (NodeInfo) pos[i].elementAt(j);
                    if (n instanceof PlaceHolder) {
                        PlaceHolder p = (PlaceHolder) n;
                        sum += (p.ni.col + p.ni.colsize) - 1;
                    }
                    else
                    {
                        sum += (n.col + n.colsize) - 1;
                    }
                    count++;
                }
            }
            if(count > 1)
              sum /= count;
            // Mirroring maps col to maxrow - col - colsize + 1 and reverses each layer's order.
            // Example: with maxrow 9, an entry at column 2 of width 2 (columns 2 to 3) moves to
            // column 6 (columns 6 to 7).
            if (sum > 0.5 * (minrow + maxrow)) //Mirror the columns of the whole diagram
            {

                Vector oldLayer, stack = new Vector();
                for (int i = 0; i < numLayers; i++) {
                    oldLayer = pos[i];
                    for (int j = 0; j < layerWidth[i]; j++) {
                        NodeInfo n = (NodeInfo) oldLayer.elementAt(j);
                        n.col = (n.col * -1) - n.colsize + 1 + maxrow;
                        // Each layer is rebuilt in reverse into the spare Vector. The old Vector,
                        // once emptied, becomes the spare for the next layer.
                        stack.insertElementAt(n, 0);
                    }
                    pos[i] = stack;
                    stack = oldLayer;
                    oldLayer.removeAllElements();
                }
                maxrow -= minrow;
                minrow = 0;
            }
            return;
        }
        //Average position of the first layers
        int start = Math.min(5, numLayers / 2);
        for (int i = 0; i < start; i++) {
            for (int j = 0; j < layerWidth[i]; j++) {
                NodeInfo n = (NodeInfo) pos[i].elementAt(j);
                if (n instanceof PlaceHolder) {
                    PlaceHolder p = (PlaceHolder) n;
                    sum += (p.ni.col + p.ni.colsize) - 1;
                }
                else
                {
                    sum += (n.col + n.colsize) - 1;
                }
                count++;
            }
        }
        if(count > 1)
          sum /= count;
        if (sum > 0.5 * (minrow + maxrow)) //Mirror the columns of the whole diagram
        {
            Vector oldLayer, stack = new Vector();
            for (int i = 0; i < numLayers; i++) {
                oldLayer = pos[i];
                for (int j = 0; j < layerWidth[i]; j++) {
                    NodeInfo n = (NodeInfo) oldLayer.elementAt(j);
                    n.col = (n.col * -1) - n.colsize + 1 + maxrow;
                    stack.insertElementAt(n, 0);
                }
                pos[i] = stack;
                stack = oldLayer;
                oldLayer.removeAllElements();
            }
            maxrow -= minrow;
            minrow = 0;
        }
    }

    /**
     Determines the <code>col</code> for each node in a layer with nodes of different sizes.
     Placeholders and actual nodes are tracked using index, colsize and col values.
     @param colval Per column, the number of following layers still occupied by larger nodes.
     @param position The layer.
     @param direction Whether the columns follow the in edges, the out edges or both.
     */
    private void setNonUniformLayerCols(int[] colval, int position, int direction) {
        NodeInfo layerNode = null;
        int low = 0;
        int high = 0;
        int p = pos[position].size();
        if (reuse) {
            pos[position] = enforceColsByLocs(pos[position]);
        }
        // pos_occupied_in_row is the total width of the current run of equal columns. A
        // PlaceHolder ends any run and resets this tracking, because its owner's columns lie
        // between the entries on either side.
        int pos_occupied_in_row = 0;
        int same_index = 0;
        int nextFree = -1;
        int pcol = -1;
        switch (direction) {
            case IN:
                for (int i = 0; i < p; i++) {
                    NodeInfo node = (NodeInfo) pos[position].elementAt(i);
                    if (node instanceof PlaceHolder) {
                        low = ((PlaceHolder) node).ni.col;
                        high = low + ((PlaceHolder) node).ni.colsize;
                        nextFree = -1;
                        pcol = -1;
                        same_index = 0;
                        pos_occupied_in_row = 0;
                        continue;
                    }
                    Vector in = node.inEdges;
                    int k = in.size();
                    if (k > 0) {
                        NodeInfo neighbor = (NodeInfo) in.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + pos_occupied_in_row < neighbor.col - node.colsize) {
                                node.col = neighbor.col - node.colsize;
                            } else if (neighbor.col <= pcol + pos_occupied_in_row) {
                                node.col = pcol + pos_occupied_in_row;
                            } else {
                                node.col = neighbor.col + (neighbor.colsize / 2) + 1;
                            }
                        } else {
                            node.col = neighbor.col + (neighbor.colsize / 2); //Mid position of the neighbor
                        }
                        if (!node.dummy) {
                            if (k != 2) {
                                for (int l = 1; l < k; l++) {
                                    neighbor = (NodeInfo) in.elementAt(l);
                                    node.col += neighbor.col + (neighbor.colsize / 2);
                                }
                                node.col /= k;
                            } else {
                                neighbor = (NodeInfo) in.elementAt(1);
                                if (!neighbor.dummy) {
                                    node.col += neighbor.col + (neighbor.colsize / 2);
                                    node.col /= 2;
                                }
                            }
                        }
                        // Neighbours count by their middle column, and the node is then centred on
                        // the result. Example: predecessors at 4 (width 3) and 10 (width 1) give
                        // (5 + 10) / 2 = 7, and a node of width 3 starts at 7 - 1 = 6.
                        node.col -= node.colsize / 2;
                    }
                    if (node.col == pcol) {
                        pos_occupied_in_row += node.colsize;
                        if (i == p - 1) /* if equal at last */ {
                            // Runs are spread by accumulating widths, so each entry starts where
                            // the previous one ends. The run is pulled left by up to half its
                            // total width, but never before nextFree.
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j <= i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            nextFree = layerNode.col + layerNode.colsize;
                        } else {
                            nextFree = pcol + pos_occupied_in_row;
                        }
                        pos_occupied_in_row = node.colsize;
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
            case OUT:
                for (int i = 0; i < p; i++) {
                    NodeInfo node = (NodeInfo) pos[position].elementAt(i);
                    if (node instanceof PlaceHolder) {
                        low = ((PlaceHolder) node).ni.col;
                        high = low + ((PlaceHolder) node).ni.colsize;
                        nextFree = -1;
                        pcol = -1;
                        same_index = 0;
                        pos_occupied_in_row = 0;
                        continue;
                    }
                    Vector out = node.outEdges;
                    int k = out.size();
                    if (k > 0) {
                        NodeInfo neighbor = (NodeInfo) out.elementAt(0);
                        if (node.revDummy) {
                            if (pcol + pos_occupied_in_row < neighbor.col - node.colsize) {
                                node.col = neighbor.col - node.colsize;
                            } else if (neighbor.col <= pcol + pos_occupied_in_row) {
                                node.col = pcol + pos_occupied_in_row;
                            } else {
                                node.col = neighbor.col + (neighbor.colsize / 2) + 1;
                            }
                        } else {
                            node.col = neighbor.col + (neighbor.colsize / 2);
                        }
                        for (int l = 1; l < k; l++) {
                            neighbor = (NodeInfo) out.elementAt(l);
                            node.col += neighbor.col + (neighbor.colsize / 2);
                        }
                        // In the left half of the layer the sum is rounded up before dividing; in
                        // the right half it is truncated. Example: successor middles summing to 7
                        // over 2 successors give 4 on the left and 3 on the right.
                        if (i < p / 2) {
                            node.col += k / 2;
                        }
                        node.col /= k;
                        node.col -= node.colsize / 2;
                    }
                    if (node.col == pcol) {
                        pos_occupied_in_row += node.colsize;
                        if (i == p - 1) {
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j <= i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            nextFree = layerNode.colsize + layerNode.col;
                        } else {
                            nextFree = pcol + pos_occupied_in_row;
                        }
                        pos_occupied_in_row = node.colsize;
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
            // ALL: uses the mean over predecessor and successor middles together. Nodes with no
            // neighbours keep their column.
            default:
                for (int i = 0; i < p; i++) {
                    NodeInfo node = (NodeInfo) pos[position].elementAt(i);
                    if (node instanceof PlaceHolder) {
                        low = ((PlaceHolder) node).ni.col;
                        high = low + ((PlaceHolder) node).ni.colsize;
                        pcol = -1;
                        continue;
                    }
                    Vector in = node.inEdges;
                    Vector out = node.outEdges;
                    int ki = in.size();
                    int ko = out.size();
                    if (ki + ko > 0) {
                        node.col = 0;
                        if (ki > 0) {
                            NodeInfo neighbor = (NodeInfo) in.elementAt(0);
                            if (node.revDummy) {
                                if (pcol + pos_occupied_in_row < neighbor.col - node.colsize) {
                                    node.col = neighbor.col - node.colsize;
                                } else if (neighbor.col <= pcol + pos_occupied_in_row) {
                                    node.col = pcol + pos_occupied_in_row;
                                } else {
                                    node.col = neighbor.col + (neighbor.colsize / 2) + 1;
                                }
                            } else {
                                node.col = neighbor.col + (neighbor.colsize / 2);
                            }
                            for (int l = 1; l < ki; l++) {
                                neighbor = (NodeInfo) in.elementAt(l);
                                node.col += neighbor.col + (neighbor.colsize / 2);
                            }
                        }
                        for (int l = 0; l < ko; l++) {
                            NodeInfo neighbor = (NodeInfo) out.elementAt(l);
                            node.col += neighbor.col + (neighbor.colsize / 2);
                        }
                        node.col /= ki + ko;
                        node.col -= node.colsize / 2;
                    }
                    if (node.col == pcol) {
                        pos_occupied_in_row += node.colsize;
                        if (i == p - 1) {
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j <= i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            continue;
                        }
                        same_index++;
                    } else {
                        if (same_index > 1) {
                            int shift = Math.max(nextFree - node.col, -pos_occupied_in_row / 2);
                            for (int j = i - same_index; j < i; j++) {
                                layerNode = (NodeInfo) pos[position].elementAt(j);
                                layerNode.col += shift;
                                shift += layerNode.colsize;
                            }
                            nextFree = layerNode.colsize + layerNode.col;
                        } else {
                            nextFree = pcol + pos_occupied_in_row;
                        }
                        pos_occupied_in_row = node.colsize;
                        same_index = 1;
                        pcol = node.col;
                    }
                }
                break;
        }
        //To reduce crossings, swap neighbors out of column order where it costs no crossings
        int i;
        // Placeholders at the front are skipped, and a layer made only of placeholders needs no
        // further work.
        for (i = 0; i < p && pos[position].elementAt(i) instanceof PlaceHolder; i++) {
        }
        if (i >= p) {
            return;
        }
        NodeInfo cur = (NodeInfo) pos[position].elementAt(i);
        i++;
        // Adjacent entries out of column order swap when isSwappable allows it, and a placeholder
        // is compared by its owner's column. Each entry moves at most one place.
        for (int j = i; j < p; j++) {
            NodeInfo prev = cur;
            NodeInfo entry = (NodeInfo) pos[position].elementAt(j);
            if (entry instanceof PlaceHolder) {
                cur = ((PlaceHolder) entry).ni;
            } else {
                cur = entry;
            }
            if (prev.col > cur.col && isSwappable(prev, cur)) {
                pos[position].remove(entry);
                pos[position].insertElementAt(entry, j - 1);
            }
        }

        //Place the middle node on free columns, then its left and right neighbors
        int k = p / 2;
        // colval[c] is the number of further layers for which column c stays taken by a taller
        // entry placed above. The middle entry slides left from its column to the nearest span of
        // colsize free columns.
        layerNode = (NodeInfo) pos[position].elementAt(k);
        boolean free = false;
        if (!(layerNode instanceof PlaceHolder)) {
            low = layerNode.col;
            if (layerNode.colsize == 1) {
                while (colval[low] != 0) {
                    low--;
                }
            } else {
                while (!free) {
                    free = colval[low] == 0;
                    for (int k2 = 1; k2 < layerNode.colsize; k2++) {
                        free &= colval[low + k2] == 0;
                        if (!free) {
                            low--;
                            break;
                        }
                    }
                }
            }
            high = low + layerNode.colsize;
            // Example: an entry of width 2 and layersize 3 placed at column 10 adds 2 to
            // colval[10] and colval[11]. The decrement at the end of this layer leaves 1, so the
            // next layer avoids those columns and the layer after may use them.
            if (layerNode.layersize > 1) {
                int extra = layerNode.layersize - 1;
                for (int r = 0; r < layerNode.colsize; r++) {
                    colval[low + r] += extra;
                }
            }
            layerNode.col = low;
        }

        // Walking left, low is the start of the entry placed just to the right, and subtracting
        // the width gives the rightmost start that does not overlap it. An entry whose column is
        // at or left of that bound first tries free columns from its own column up to the bound.
        // If none is free it searches from col - 1, then slides left until free. A placeholder
        // resets low to its owner's column.
        for (i = k - 1; i >= 0; i--) {
            layerNode = (NodeInfo) pos[position].elementAt(i);

            if (layerNode instanceof PlaceHolder) {
                low = ((PlaceHolder) layerNode).ni.col;
                continue;
            }
            free = false;
            low -= layerNode.colsize;
            if (layerNode.col <= low) {
                int c = layerNode.col;
                if (layerNode.colsize == 1) {
                    while (colval[c] != 0 && c <= low) {
                        c++;
                    }
                    if (colval[c] == 0) {
                        low = c;
                    } else {
                        low = layerNode.col - 1;
                    }
                } else {
                    while (!free && c <= low) {
                        free = colval[c] == 0;
                        for (int k2 = 1; k2 < layerNode.colsize; k2++) {
                            free &= colval[c + k2] == 0;
                            if (!free) {
                                c++;
                                break;
                            }
                        }
                    }
                    if (free) {
                        low = c;
                    } else {
                        low = layerNode.col - 1;
                    }
                }
            }
            if (layerNode.colsize == 1) {
                while (colval[low] != 0) {
                    low--;
                }
            } else {
                while (!free) {
                    free = colval[low] == 0;
                    for (int k2 = 1; k2 < layerNode.colsize; k2++) {
                        free &= colval[low + k2] == 0;
                        if (!free) {
                            low--;
                            break;
                        }
                    }
                }
            }
            layerNode.col = low;
            if (layerNode.layersize > 1) {
                int extra = layerNode.layersize - 1;
                for (int r = 0; r < layerNode.colsize; r++) {
                    colval[low + r] += extra;
                }
            }
        }

        // Walking right, high is where the entry placed just to the left ends. An entry whose
        // column lies right of high first looks for free space from its column back toward high.
        // high then slides right until the entry's whole width is free, and finally advances past
        // the entry.
        for (i = k + 1; i < p; i++) {
            layerNode = (NodeInfo) pos[position].elementAt(i);

            if (layerNode instanceof PlaceHolder) {
                NodeInfo owner = ((PlaceHolder) layerNode).ni;
                high = owner.col + owner.colsize;
                continue;
            }
            free = false;
            if (layerNode.colsize == 1) {
                if (high < layerNode.col) {
                    int c = layerNode.col;
                    while (colval[c] != 0 && c > high) {
                        c--;
                    }
                    if (colval[c] == 0) {
                        high = c;
                    }
                }
                while (colval[high] != 0) {
                    high++;
                }
            } else {
                if (high < layerNode.col) {
                    int c = layerNode.col;
                    while (!free && c > high) {
                        free = colval[c] == 0;
                        for (int k2 = 1; k2 < layerNode.colsize; k2++) {
                            free &= colval[c + k2] == 0;
                            if (!free) {
                                c--;
                                break;
                            }
                        }
                    }
                    if (free) {
                        high = c;
                    }
                }
                while (!free) {
                    free = colval[high] == 0;
                    for (int k2 = 1; k2 < layerNode.colsize; k2++) {
                        free &= colval[high + k2] == 0;
                        if (!free) {
                            high++;
                            break;
                        }
                    }
                }
            }
            layerNode.col = high;
            if (layerNode.layersize > 1) {
                int extra = layerNode.layersize - 1;
                for (int r = 0; r < layerNode.colsize; r++) {
                    colval[high + r] += extra;
                }
            }
            high += layerNode.colsize;
        }

        // This layer is done, so every remaining reservation shrinks by one layer.
        for (i = 0; i < colval.length; i++) {
            if (colval[i] > 0) {
                colval[i]--;
            }
        }
        // The first and last entries extend minrow and maxrow, and a placeholder counts with its
        // owner's span.
        cur = (NodeInfo) pos[position].elementAt(0);
        k = cur instanceof PlaceHolder ? (((PlaceHolder) cur).ni.col) : cur.col;
        if (minrow > k) {
            minrow = k;
        }
        cur = (NodeInfo) pos[position].lastElement();
        k = cur instanceof PlaceHolder ? (((PlaceHolder) cur).ni.col + ((PlaceHolder) cur).ni.colsize) - 1 : (cur.col + cur.colsize) - 1;
        if (maxrow < k) {
            maxrow = k;
        }
    }

    /**
     * Removes empty columns from the current diagram and makes it start at column 0. A negative
     * minrow first shifts every entry right. shiftForOccRow[i] is minrow plus the empty columns up
     * to i. Example: minrow 2, maxrow 6 and occupied columns 2, 3, 5, 6 give shifts 2, 2, 3, 3, so
     * the entries land on columns 0, 1, 2, 3 and maxrow becomes 3.
     */
    private void compressRows() {
        //Compressing the tree by removing vacant rows within the tree
        if (minrow < 0) {
            maxrow -= minrow;
        }
        boolean[] row = new boolean[maxrow + 1];
        int[] shiftForOccRow = new int[maxrow + 1];
        NodeInfo n;
        for (int i = 0; i <= maxrow; i++) {
            row[i] = false;
            shiftForOccRow[i] = minrow;
        }
        for (int i = 0; i < ninfo.size(); i++) {
            n = (NodeInfo) ninfo.elementAt(i);
            if (minrow < 0) {
                n.col -= minrow;
            }
            for (int c = 0; c < n.colsize; c++) {
                row[n.col + c] = true;
            }
        }
        if (minrow < 0) {
            minrow = 0;
        }
        int k = minrow;
        for (int i = minrow; i <= maxrow; i++) {
            if (!row[i]) {
                k++;
            }
            shiftForOccRow[i] = k;
        }
        for (int i = 0; i < ninfo.size(); i++) {

            n = (NodeInfo) ninfo.elementAt(i);
            n.col -= shiftForOccRow[n.col];
        }
        minrow = 0;
        maxrow -= shiftForOccRow[maxrow];
    }

    /**
     * Closes gaps between minrow and maxrow without moving the start, and returns early when there
     * are none. Example: occupied columns 0, 1 and 4 with maxrow 4 give shifts 0, 0, 1, 2, 2, so
     * the last entry moves to column 2.
     */
    private void removeEmptyRows() {
        boolean[] row = new boolean[maxrow + 1];
        int[] shiftForOccRow = new int[maxrow + 1];
        NodeInfo n;
        for (int i = minrow; i <= maxrow; i++) {
            row[i] = false;
            shiftForOccRow[i] = 0;
        }
        for (int i = 0; i < ninfo.size(); i++) {
            n = (NodeInfo) ninfo.elementAt(i);
            for (int c = 0; c < n.colsize; c++) {
                row[n.col + c] = true;
            }
        }
        int k = 0;
        for (int i = minrow; i <= maxrow; i++) {
            if (row[i] == false) {
                k++;
            }
            shiftForOccRow[i] = k;
        }
        if (k == 0) {
            return;
        }
        for (int i = 0; i < ninfo.size(); i++) {
            n = (NodeInfo) ninfo.elementAt(i);
            n.col -= shiftForOccRow[n.col];
        }
        maxrow -= shiftForOccRow[maxrow];
    }

    /**
     * Orders one layer by recursive splitting on in-edges. The entry at offset becomes the pivot
     * r, and every other entry goes left or right of it, whichever side gives fewer crossings with
     * r's in-edges. Both sides are ordered the same way, and the result is left + r + right. The
     * returned Vector may be a new one, so callers store it back into pos.
     */
    private Vector assignByInSplit(Vector retainerList, int offset) {
        int p = retainerList.size();
        if (p <= 1) {
            return retainerList;
        }
        NodeInfo r = (NodeInfo) retainerList.elementAt(offset);
        retainerList.remove(offset);
        p--;
        Vector rInEdges = r.inEdges;
        int[] rInRow = new int[Math.max(maxSize, rInEdges.size())];
        int[] vInRow = new int[maxSize];
        int rInSize = rInEdges.size();
        Stack path = new Stack();
        // Entries with at most one predecessor and no successors are collected in path for the
        // leaf pass at the end.
        if (rInSize < 2 && (r.outEdges == null || r.outEdges.isEmpty())) {
            path.push(r);
        }
        for (int i = 0; i < rInSize; i++) {
            Sort.insert(rInRow, i, ((NodeInfo) rInEdges.elementAt(i)).col);
        }
        Vector l1Vector = new Vector(), l2Vector = new Vector();
        Vector lPropagators = new Vector(); //successors of the nodes placed left
        Vector rPropagators = new Vector(); //successors of the nodes placed right
        Vector tieVector = new Vector(); //same crossing count, real nodes
        Vector lfVector = new Vector(); //same crossing count, dummy nodes

        //Check which side gives the lesser cross count.
        NodeInfo v;
        Vector vInEdges;
        int vInSize;
        int lcount, rcount, ptr;
        for (int i = 0; i < p; i++) {
            v = (NodeInfo) retainerList.elementAt(i);
            vInEdges = v.inEdges;
            vInSize = vInEdges.size();
            if (vInSize > vInRow.length) {
                vInRow = new int[vInSize];
            }
            for (int j = 0; j < vInSize; j++) {
                Sort.insert(vInRow, j, ((NodeInfo) vInEdges.elementAt(j)).col);
            }

            if (vInSize < 2 && (v.outEdges == null || v.outEdges.isEmpty())) {
                path.push(v);
            }

            // For each in-column of r, lcount adds the in-columns of v from the index that
            // Sort.getGreaterThanIndex returns to the end; rcount does the reverse. If that index
            // is the first larger entry, r's in-columns 2 and 5 against v's in-column 6 give
            // lcount 2 and rcount 0, so v goes right of r.
            lcount = 0;
            rcount = 0;

            for (int k = 0; k < rInSize; k++) {
                ptr = Sort.getGreaterThanIndex(vInRow, 0, vInSize, rInRow[k]);
                if (ptr < vInSize) {
                    lcount += vInSize - ptr;
                }
            }

            for (int k = 0; k < vInSize; k++) {
                ptr = Sort.getGreaterThanIndex(rInRow, 0, rInSize, vInRow[k]);
                if (ptr < rInSize) {
                    rcount += rInSize - ptr;
                }
            }
            // Entries with equal counts are held back, real ones in tieVector and dummies in
            // lfVector. The successors of entries already placed are collected per side to decide
            // those ties.
            if (lcount != rcount) {
                if (lcount > rcount) {
                    l2Vector.addElement(v);
                    Vector sucList = v.outEdges;
                    int sucSize = sucList.size();
                    for (int k = 0; k < sucSize; k++) {
                        rPropagators.addElement(sucList.elementAt(k));
                    }
                } else {
                    l1Vector.addElement(v);
                    Vector sucList = v.outEdges;
                    int sucSize = sucList.size();
                    for (int k = 0; k < sucSize; k++) {
                        lPropagators.addElement(sucList.elementAt(k));
                    }
                }
            } else if (v.dummy) {
                lfVector.addElement(v);
            } else {
                tieVector.addElement(v);
            }
        }

        NodeInfo t;
        boolean rootIsLeaf = r.outEdges.size() == 0;

        int ksize = tieVector.size();
        Vector rtgt = r.outEdges;
        int ksize2 = rtgt.size();
        int lassoc = 0, rassoc = 0;
        for (int k = 0; k < ksize2; k++) {
            if (rPropagators.contains(rtgt.elementAt(k))) {
                rassoc++;
            } else if (lPropagators.contains(rtgt.elementAt(k))) {
                lassoc++;
            }
        }
        // A tie goes to the front of the right side only when its successors lean right or evenly
        // and placeRLeft is false. In addition, r must not be a dummy for a real tie, and r must
        // have successors for a dummy tie. Every other tie is appended on the left.
        boolean placeRLeft = rassoc > lassoc;

        for (int k = 0; k < ksize; k++) {
            t = (NodeInfo) tieVector.elementAt(k);
            Vector srcList = t.outEdges;
            int srcSize = srcList.size();
            lassoc = 0;
            rassoc = 0;
            for (int q = 0; q < srcSize; q++) {
                if (rPropagators.contains(srcList.elementAt(q))) {
                    rassoc++;
                } else if (lPropagators.contains(srcList.elementAt(q))) {
                    lassoc++;
                }
            }

            if (rassoc >= lassoc && !r.dummy && !placeRLeft) {
                l2Vector.insertElementAt(t, 0);
            } else {
                l1Vector.addElement(t);
            }
        }

        ksize = lfVector.size();
        for (int k = 0; k < ksize; k++) {
            t = (NodeInfo) lfVector.elementAt(k);
            Vector srcList = t.outEdges;
            int srcSize = srcList.size();
            lassoc = 0;
            rassoc = 0;
            for (int q = 0; q < srcSize; q++) {
                if (rPropagators.contains(srcList.elementAt(q))) {
                    rassoc++;
                } else if (lPropagators.contains(srcList.elementAt(q))) {
                    lassoc++;
                }
            }

            if (rassoc >= lassoc && !rootIsLeaf && !placeRLeft) {
                l2Vector.insertElementAt(t, 0);
            } else {
                l1Vector.addElement(t);
            }
        }

        ksize = l1Vector.size();
        ksize2 = l2Vector.size();

        // If one side is empty and the other got more than two entries, r goes back and the next
        // entry becomes the pivot, as long as offset is below p. Example: with five entries, if
        // all four others land right of the first, the second entry is tried as pivot.
        if (offset < p && (ksize == 0 && ksize2 > 2 || ksize2 == 0 && ksize > 2)) {
            retainerList.insertElementAt(r, offset); //Put the element back if no split was achieved
            return assignByInSplit(retainerList, offset + 1);
        }

        if (ksize > 1) {
            l1Vector = assignByInSplit(l1Vector, 0);
        }
        if (ksize2 > 1) {
            l2Vector = assignByInSplit(l2Vector, 0);
        }
        l1Vector.addElement(r);
        for (int k = 0; k < ksize2; k++) {
            l1Vector.addElement(l2Vector.elementAt(k));
        }

        //Move leaves outside the span of their siblings that have successors
        while (!path.isEmpty()) {

            // A leaf that lies between siblings with successors, all children of its first
            // predecessor, is taken out. It is reinserted after the rightmost such sibling when
            // that one is farther away than the leftmost, and before the leftmost otherwise.
            // Example: a leaf at index 3 with such siblings at 1 and 6 goes after the sibling at
            // 6.
            t = (NodeInfo) path.pop();
            Vector parentList = ((NodeInfo) t.inEdges.elementAt(0)).outEdges;
            int leafIdx = l1Vector.indexOf(t);
            int rightIdx = leafIdx;
            int leftIdx = leafIdx;
            for (int q = 0; q < parentList.size(); q++) {
                NodeInfo sibling = (NodeInfo) parentList.elementAt(q);
                if (t != sibling && sibling.outEdges.size() != 0) {
                    int sidx = l1Vector.indexOf(sibling);
                    if (sidx != -1) {
                        if (sidx < leftIdx) {
                            leftIdx = sidx;
                        } else if (sidx > rightIdx) {
                            rightIdx = sidx;
                        }
                    }
                }
            }
            if (leafIdx != leftIdx && leafIdx != rightIdx) {
                int indx = leafIdx - leftIdx;
                lassoc = rightIdx - leafIdx;
                l1Vector.removeElementAt(leafIdx);
                if (lassoc > indx) {
                    l1Vector.insertElementAt(t, rightIdx);
                    continue;
                }
                l1Vector.insertElementAt(t, leftIdx);
            }
        }

        return l1Vector;
    }

    /**
     * Insertion-orders the real entries that have a column by that column. Dummies and entries
     * without a column stay at their place in the append order. Each located entry is inserted
     * before the first earlier real entry with a larger column, and lists of at most one entry are
     * returned unchanged.
     */
    private Vector enforceColsByLocs(Vector list) {
        int len = list.size();
        if (len <= 1) {
            return list;
        }

        Vector newList = new Vector();
        NodeInfo r, t;
        for (int i = 0; i < len; i++) {
            r = (NodeInfo) list.elementAt(i);
            if (r.col == -1 || r.dummy) { //Nodes without a column and dummy nodes keep their place
                newList.addElement(r);
            } else {

                int idx = i;
                for (int j = 0; j < i; j++) {
                    t = (NodeInfo) newList.elementAt(j);
                    if (t.col > r.col && !t.dummy) {
                        idx = j;
                        break;
                    }
                }
                if (idx == i) {
                    newList.addElement(r);
                } else {
                    newList.insertElementAt(r, idx);
                }
            }
        }
        return newList;
    }

    /**
     * Mirror of assignByInSplit over out-edges: crossings are counted on successor columns, and a
     * tie goes left only when more of its predecessors lean left. There is no separate dummy or
     * leaf handling.
     */
    private Vector assignByOutSplit(Vector retainerList, int offset) {
        int p = retainerList.size();
        if (p <= 1) {
            return retainerList;
        }
        NodeInfo r = (NodeInfo) retainerList.elementAt(offset);
        retainerList.remove(offset);
        p -= 1;

        Vector rOutEdges = r.outEdges;
        int[] rOutRow = new int[Math.max(maxSize, rOutEdges.size())];
        int[] vOutRow = new int[maxSize];
        int rOutSize = rOutEdges.size();

        for (int i = 0; i < rOutSize; i++) {
            Sort.insert(rOutRow, i, ((NodeInfo) rOutEdges.elementAt(i)).col);
        }
        Vector l1Vector = new Vector(), l2Vector = new Vector();
        Vector lPropagators = new Vector(); //predecessors of the nodes placed left
        Vector rPropagators = new Vector(); //predecessors of the nodes placed right
        Vector tieVector = new Vector();
        int lcount, rcount;
        int ptr;
        NodeInfo v;
        Vector vOutEdges;
        int vOutSize;

        for (int i = 0; i < p; i++) {
            v = (NodeInfo) retainerList.elementAt(i);
            vOutEdges = v.outEdges;
            vOutSize = vOutEdges.size();
            if (vOutSize > vOutRow.length) {
                vOutRow = new int[vOutSize];
            }

            for (int j = 0; j < vOutSize; j++) {
                Sort.insert(vOutRow, j, ((NodeInfo) vOutEdges.elementAt(j)).col);
            }

            lcount = 0;
            rcount = 0;

            for (int k = 0; k < rOutSize; k++) {
                ptr = Sort.getGreaterThanIndex(vOutRow, 0, vOutSize, rOutRow[k]);
                if (ptr < vOutSize) {
                    lcount += vOutSize - ptr;
                }
            }

            for (int k = 0; k < vOutSize; k++) {
                ptr = Sort.getGreaterThanIndex(rOutRow, 0, rOutSize, vOutRow[k]);
                if (ptr < rOutSize) {
                    rcount += rOutSize - ptr;
                }
            }

            if (lcount != rcount) {
                if (lcount > rcount) {
                    l2Vector.addElement(v);
                    Vector sucList = v.inEdges;
                    int sucSize = sucList.size();
                    for (int k = 0; k < sucSize; k++) {
                        rPropagators.addElement(sucList.elementAt(k));
                    }
                } else {
                    l1Vector.addElement(v);
                    Vector sucList = v.inEdges;
                    int sucSize = sucList.size();
                    for (int k = 0; k < sucSize; k++) {
                        lPropagators.addElement(sucList.elementAt(k));
                    }
                }
            } else {
                tieVector.addElement(v);
            }

        }

        NodeInfo t;
        int ksize = tieVector.size();
        Vector srcList;

        for (int k = 0; k < ksize; k++) {
            t = (NodeInfo) tieVector.elementAt(k);
            srcList = t.inEdges;
            int srcSize = srcList.size();

            int lassoc = 0;
            int rassoc = 0;

            for (int q = 0; q < srcSize; q++) {
                if (rPropagators.contains(srcList.elementAt(q))) {
                    rassoc++;
                } else if (lPropagators.contains(srcList.elementAt(q))) {
                    lassoc++;
                }
            }
            if (rassoc < lassoc) {
                l1Vector.addElement(t);
            } else {
                l2Vector.addElement(t);
            }
        }

        ksize = l1Vector.size();
        int ksize2 = l2Vector.size();
        if (offset < p && (ksize == 0 && ksize2 > 2 || ksize2 == 0 && ksize > 2)) {
            retainerList.insertElementAt(r, offset); //Put the element back if no split was achieved
            return assignByOutSplit(retainerList, offset + 1);
        }
        if (ksize > 1) {
            l1Vector = assignByOutSplit(l1Vector, 0);
        }
        if (ksize2 > 1) {
            l2Vector = assignByOutSplit(l2Vector, 0);
        }
        l1Vector.addElement(r);
        for (int k = 0; k < ksize2; k++) {
            l1Vector.addElement(l2Vector.elementAt(k));
        }

        return l1Vector;
    }

    /**
     * Splitting that counts crossings of both in and out edges. lcount is the count with v left of
     * the pivot, rcount with v right, and ties go right. The count for the chosen side is added to
     * crossings, which the sweep loops compare between sweeps.
     */
    private Vector assignByAllSplit(Vector retainerList, int offset) {
        int p = retainerList.size();
        if (p <= 1) {
            return retainerList;
        }

        NodeInfo r = (NodeInfo) retainerList.elementAt(offset);
        retainerList.remove(offset);

        p -= 1;
        NodeInfo v;
        int[] rInRow = new int[Math.max(maxSize, r.inEdges.size())];
        int[] rOutRow = new int[Math.max(maxSize, r.outEdges.size())];
        int[] vInRow = new int[maxSize];
        int[] vOutRow = new int[maxSize];
        Vector rInEdges = r.inEdges;
        int ptr, lcount, rcount;
        int rInSize = rInEdges.size();
        for (int i = 0; i < rInSize; i++) {
            Sort.insert(rInRow, i, ((NodeInfo) rInEdges.elementAt(i)).col);
        }
        Vector rOutEdges = r.outEdges;
        int rOutSize = rOutEdges.size();
        for (int i = 0; i < rOutSize; i++) {
            Sort.insert(rOutRow, i, ((NodeInfo) rOutEdges.elementAt(i)).col);
        }

        Vector l1Vector = new Vector(), l2Vector = new Vector();
        Vector vInEdges;
        Vector vOutEdges;
        int vInSize, vOutSize;

        for (int i = 0; i < p; i++) {
            v = (NodeInfo) retainerList.elementAt(i);
            vInEdges = v.inEdges;
            vInSize = vInEdges.size();
            if (vInSize > vInRow.length) {
                vInRow = new int[vInSize];
            }

            for (int j = 0; j < vInSize; j++) {
                Sort.insert(vInRow, j, ((NodeInfo) vInEdges.elementAt(j)).col);
            }

            lcount = 0;
            rcount = 0;

            for (int k = 0; k < vInSize; k++) {
                ptr = Sort.getGreaterThanIndex(rInRow, 0, rInSize, vInRow[k]);
                if (ptr < rInSize) {
                    rcount += rInSize - ptr;
                }
            }

            for (int k = 0; k < rInSize; k++) {
                ptr = Sort.getGreaterThanIndex(vInRow, 0, vInSize, rInRow[k]);
                if (ptr < vInSize) {
                    lcount += vInSize - ptr;
                }
            }

            vOutEdges = v.outEdges;
            vOutSize = vOutEdges.size();
            if (vOutSize > vOutRow.length) {
                vOutRow = new int[vOutSize];
            }

            for (int j = 0; j < vOutSize; j++) {
                Sort.insert(vOutRow, j, ((NodeInfo) vOutEdges.elementAt(j)).col);
            }
            for (int k = 0; k < vOutSize; k++) {
                ptr = Sort.getGreaterThanIndex(rOutRow, 0, rOutSize, vOutRow[k]);
                if (ptr < rOutSize) {
                    rcount += rOutSize - ptr;
                }
            }
            for (int k = 0; k < rOutSize; k++) {
                ptr = Sort.getGreaterThanIndex(vOutRow, 0, vOutSize, rOutRow[k]);
                if (ptr < vOutSize) {
                    lcount += vOutSize - ptr;
                }
            }
            // Ties go right. An entry without successors goes to the outer end of its side (the
            // end of the right side, the front of the left side), and any other entry goes next to
            // r.
            if (lcount >= rcount) {
                //Place to the right of r
                if (vOutSize == 0) {
                    l2Vector.addElement(v);
                } else {
                    l2Vector.insertElementAt(v, 0);
                }
                crossings += rcount;
            } else {
                //Place to the left of r
                if (vOutSize == 0) {
                    l1Vector.insertElementAt(v, 0);
                } else {
                    l1Vector.addElement(v);
                }
                crossings += lcount;
            }
        }

        // Unlike the in-edge split, there is no retry with another pivot when one side stays
        // empty.
        int leftSize = l1Vector.size();
        int rightSize = l2Vector.size();

        if (leftSize > 1) {
            l1Vector = assignByAllSplit(l1Vector, 0);
        }
        if (rightSize > 1) {
            l2Vector = assignByAllSplit(l2Vector, 0);
        }
        l1Vector.addElement(r);
        for (int k = 0; k < rightSize; k++) {
            l1Vector.addElement(l2Vector.elementAt(k));
        }
        return l1Vector;
    }

    private void assignCoords() {
        LinkLayoutInterface linkLayout;

        // Custom break points from a previous layout are cleared first, so that only the routing
        // passes below add new ones.
        for (int i = 0; i < numLinks; i++) {
            linkLayout = (LinkLayoutInterface) links.elementAt(i);
            if (linkLayout.isCustomBreakPointsUsed()) {
                linkLayout.removeAllBreakPoints();
                linkLayout.setCustomBreakPointsUsed(false);
            }
        }

        // RIGHT and LEFT take the horizontal branch; UP and DOWN use the vertical one. Reversed
        // layouts flip the layer order, but the dummy point passes get the unflipped flag.
        if (orientation >= LEFT) {
            boolean up = orientation == RIGHT;

            assignHorzFlowCoords(up ^ revtree);

            assignHorzDummyPoints(up);
            assignHorzSelfLinks();
        } else {
            boolean down = orientation == UP;

            assignVertFlowCoords(down ^ revtree);

            assignVertDummyPoints(down);
            assignVertSelfLinks();
        }
    }

    private void assignHorzFlowCoords(boolean posdirect) {
        // The layer pitch along x is the layer gap plus the reference width, and the column pitch
        // along y is the within-layer gap plus the reference height. A node's center sits in the
        // middle of the layers and columns it spans. Example: pitch 108 and bbox.x 0 give xLoc 54,
        // so with posdirect a layer-2 node of layersize 1 gets x 270, and one of layersize 3 gets
        // 54 + 108 * 3 = 378, the middle of layers 2 to 4.
        int defcsize = tempLayerSpace + nodewidth;
        int defrsize = tempColSpace + nodeheight;
        int m, f;
        int xLoc, yLoc;
        NodeInfo info;

        // posdirect counts layers from the left. Otherwise f and m count them from the right, so
        // layer 0 takes the x of layer numLayers - 1.
        if (posdirect) {
            m = 1;
            f = 0;
        } else {
            m = -1;
            f = numLayers - 1;
        }
        xLoc = bbox.x + (defcsize / 2);
        // Subtracting minrow puts the lowest column used at the top of the bounding box.
        yLoc = bbox.y - minrow * defrsize + (defrsize / 2);

        // Reuse mode computes every target first, then shifts all of them together so that the
        // first model node whose current x exceeds min(xLoc + 1, 10) stays where it is. When no
        // node qualifies, nothing is shifted.
        if (reuse) {
            //Keep the offset of the first placed node to its current location
            int[] locUndo = new int[2 * totalNodes];
            int actual = Math.min(xLoc + 1, 10);
            int dx = 0, dy = 0;

            for (int i = 0; i < totalNodes; i++) {
                info = (NodeInfo) allinfo.elementAt(i);
                locUndo[2 * i] = xLoc + (int) (defcsize * (f + m * (info.layer + ((info.layersize - 1) * 0.5))));
                locUndo[2 * i + 1] = yLoc + (int) (defrsize * (info.col + ((info.colsize - 1) * 0.5)));
            }

            for (int i = 0; i < numNodes; i++) {
                Point p = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
                if (p.x > actual) {
                    dx = p.x - locUndo[2 * i];
                    dy = p.y - locUndo[2 * i + 1];
                    break;
                }
            }
            for (int i = 0; i < totalNodes; i++) {
                info = (NodeInfo) allinfo.elementAt(i);
                info.node.setCenterLocation(new Point(locUndo[2 * i] + dx, locUndo[2 * i + 1] + dy));
            }
            return;
        }
        for (int i = 0; i < totalNodes; i++) {
            info = (NodeInfo) allinfo.elementAt(i);
            Point p = new Point(xLoc + (int) (defcsize * (f + m * (info.layer + ((info.layersize - 1) * 0.5)))),
                    yLoc + (int) (defrsize * (info.col + ((info.colsize - 1) * 0.5))));
            info.node.setCenterLocation(p);
        }
    }

    /**
     * Vertical counterpart: columns run along x with pitch tempColSpace plus the reference width,
     * and layers run along y with the layer pitch. posdirect puts layer 0 at the far end, counting
     * down from layer numLayers - 1, and yLoc starts one full layer pitch past bbox.y.
     */
    private void assignVertFlowCoords(boolean posdirect) {
        int defcsize = tempColSpace + nodewidth;
        int defrsize = tempLayerSpace + nodeheight;
        int m, f;
        int xLoc, yLoc;
        NodeInfo info;

        if (posdirect) {
            m = -1;
            f = numLayers - 1;
        } else {
            m = 1;
            f = 0;
        }
        xLoc = bbox.x - (minrow) * defcsize + (defcsize/2); 
        yLoc = bbox.y + defrsize;

        // Reuse mode keeps the first model node whose current x exceeds min(bbox.y + defrsize / 2
        // + 1, 10) in place and shifts all targets by that node's offset.
        if (reuse) {
            //Keep the offset of the first placed node to its current location
            int[] locUndo = new int[2 * totalNodes];
            int actual = Math.min(bbox.y + (defrsize / 2) + 1, 10);
            int dx = 0, dy = 0;

            for (int i = 0; i < totalNodes; i++) {
                info = (NodeInfo) allinfo.elementAt(i);
                locUndo[2 * i] = xLoc + (int) (defcsize * (info.col + ((info.colsize - 1) * 0.5)));
                locUndo[2 * i + 1] = yLoc + (int) (defrsize * (f + m * (info.layer + ((info.layersize - 1) * 0.5))));
            }

            for (int i = 0; i < numNodes; i++) {
                Point p = ((NodeInfo) allinfo.elementAt(i)).node.getCenterLocation();
                if (p.x > actual) {
                    dx = p.x - locUndo[2 * i];
                    dy = p.y - locUndo[2 * i + 1];
                    break;
                }
            }
            for (int i = 0; i < totalNodes; i++) {
                info = (NodeInfo) allinfo.elementAt(i);
                info.node.setCenterLocation(new Point(locUndo[2 * i] + dx, locUndo[2 * i + 1] + dy));
            }
            return;
        }
        for (int i = 0; i < totalNodes; i++) {
            info = (NodeInfo) allinfo.elementAt(i);
            Point p = new Point(xLoc + (int) (defcsize * (info.col + ((info.colsize - 1) * 0.5))),
                    yLoc + (int) (defrsize * (f + m * (info.layer + ((info.layersize - 1) * 0.5)))));
            info.node.setCenterLocation(p);
        }
    }

    /**
     * Routes the links broken by dummies in horizontal flow. Ordinary links get break points
     * beside the real nodes their dummies pass. Reversed links, found through revlinks and
     * cycleNodes, are routed afterwards around the nodes they connect.
     */
    private void assignHorzDummyPoints(boolean posdirect) {
        LinkLayoutInterface linkLayout;
        Vector v;
        Point p = new Point();
        int sign, inSpot, outSpot;
        // inSpot and outSpot swap with the flow direction, and sign gives the sign of end segment
        // offsets along x.
        if (posdirect) {
            sign = 1;
            inSpot = 7;
            outSpot = 5;
        } else {
            sign = -1;
            inSpot = 5;
            outSpot = 7;
        }
        for (int a = 0; a < dummyLinks.size(); a++) {
            v = (Vector) dummyLinks.elementAt(a);
            linkLayout = (LinkLayoutInterface) v.elementAt(0);

            //Links closing a cycle are routed below
            if (cycleNodes.get(String.valueOf(linkLayout.hashCode())) != null) {
                continue;
            }

            linkLayout.setCustomBreakPointsUsed(true);
            // v is [link, model source, dummies, model target]. startRow and endRow are the y
            // values where the link leaves the source toward the first dummy and enters the target
            // from the last one.
            int l = v.size() - 1;

            NodeInfo next = (NodeInfo) v.elementAt(2);
            linkLayout.getFromLinkPoint(next.node.getCenterLocation(), p);
            int startRow = p.y;
            NodeInfo prev = (NodeInfo) v.elementAt(1);
            int crow = p.y;
            NodeInfo first = prev;
            NodeInfo last = (NodeInfo) v.elementAt(l);
            linkLayout.getToLinkPoint(((NodeInfo) v.elementAt(l - 1)).node.getCenterLocation(), p);
            int endRow = p.y;

            // The per-diagram fields are switched to the link's diagram, because its layer
            // positions are looked up there.
            pos = allPos[prev.diagramId];
            layerWidth = allLayerWidth[prev.diagramId];
            for (int k = 2; k < l; k++) {
                NodeInfo cur = next;
                next = (NodeInfo) v.elementAt(k + 1);
                Point center = cur.node.getCenterLocation();
                int val = center.x;
                int nlayer;
                // A dummy in the source's or the target's column keeps that end's y, so the link
                // runs straight there. Other dummies use their own center y.
                if (cur.col == first.col) {
                    nlayer = startRow;
                } else if (cur.col == last.col) {
                    nlayer = endRow;
                } else {
                    nlayer = center.y;
                }
                Vector layerNodes = pos[cur.layer];
                int len = layerNodes.size();
                int curIdx = layerNodes.indexOf(cur);
                // leftIdx and rightIdx are the nearest real nodes left and right of the dummy. With one
                // side missing the other is used; with both missing, rightIdx stays at len.
                int leftIdx;
                for (leftIdx = curIdx - 1; leftIdx >= 0 && ((NodeInfo) layerNodes.elementAt(leftIdx)).dummy; leftIdx--) {//Go left
                }
                int rightIdx;
                for (rightIdx = curIdx + 1; rightIdx < len && ((NodeInfo) layerNodes.elementAt(rightIdx)).dummy; rightIdx++) { //Go Right
                }
                if (leftIdx == -1) {
                    leftIdx = rightIdx;
                }
                if (rightIdx == len) {
                    rightIdx = leftIdx;
                }
                if (rightIdx == len) //No real node in this layer
                {
                    linkLayout.addBreakPoint(new Point(val, nlayer));
                    prev = cur;
                    crow = nlayer;
                    continue;
                }
                // Staying in the previous column continues the current line. A column change bends
                // just before the real node passed on that side, offset by that node's input end
                // segment.
                if (cur.col == prev.col) {
                    linkLayout.addBreakPoint(new Point(val, crow));
                } else {
                    NodeInfo bNode = cur.col > prev.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    bNode.node.getSpotLocation(inSpot, p);
                    int sx = p.x - sign * bNode.node.getInputEndSegmentLength();
                    linkLayout.addBreakPoint(new Point(sx, nlayer));
                }
                crow = nlayer;
                // When the next dummy changes column, a second bend is added past the same kind of
                // neighbour at the current y, offset by its output end segment.
                if (cur.col != next.col) {
                    NodeInfo bNode = next.col > cur.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    bNode.node.getSpotLocation(outSpot, p);
                    int tsp = p.x + sign * bNode.node.getOutputEndSegmentLength();
                    linkLayout.addBreakPoint(new Point(tsp, crow));
                }
                prev = cur;
            }
        }

        // For reversed links the break points are rebuilt from scratch, and the dummy chain is
        // reconstructed from the cycle vector.
        Enumeration e = revlinks.elements();

        while (e.hasMoreElements()) {
            linkLayout = (LinkLayoutInterface) e.nextElement();
            linkLayout.setCustomBreakPointsUsed(false);
            linkLayout.removeAllBreakPoints();

            v = (Vector) cycleNodes.get(String.valueOf(linkLayout.hashCode()));

            if (v == null) {
                continue;
            }
            NodeInfo head = (NodeInfo) v.elementAt(0);
            Vector dumpers = new Vector();
            dumpers.addElement(head);
            NodeInfo succ;
            // dumpers is built from the cycle vector: entry 2 first, then the dummies reached from
            // entry 0 by following first successors while they are dummies (latest found first),
            // then entry 0, and entry 1 last.
            for (Vector edges = head.outEdges; edges != null && !edges.isEmpty(); edges = succ.outEdges) {
                succ = (NodeInfo) edges.elementAt(0);
                if (!succ.dummy) {
                    break;
                }
                dumpers.insertElementAt(succ, 0);
            }

            dumpers.insertElementAt(v.elementAt(2), 0);
            dumpers.addElement(v.elementAt(1));
            int l = dumpers.size() - 1;
            NodeInfo endNode = (NodeInfo) dumpers.elementAt(l);
            NodeInfo beforeEnd = (NodeInfo) dumpers.elementAt(l - 1);
            // beforeEnd becomes the nearest entry before the end whose column differs from the
            // end's.
            int back = 1;
            for (; beforeEnd.col == endNode.col; beforeEnd = (NodeInfo) dumpers.elementAt(l - back)) {
                back++;
            }

            NodeInfo cur = (NodeInfo) dumpers.elementAt(0);
            NodeInfo next = (NodeInfo) dumpers.elementAt(1);

            Point center = next.node.getCenterLocation();
            int pp = center.y;

            pos = allPos[cur.diagramId];
            layerWidth = allLayerWidth[cur.diagramId];
            // When the column before the end is larger, both ends attach on the "south" side,
            // otherwise on the "north" side. If the first hop changes column the other way, pp
            // moves by the source's output end segment.
            if (beforeEnd.col > endNode.col) //Opening
            {
                linkLayout.setToNode(endNode.node, "south");
                linkLayout.setFromNode(cur.node, "south");
                NodeInfo third = (NodeInfo) dumpers.elementAt(2);
                if (next.col > third.col) {
                    linkLayout.getFromLinkPoint(center, p);
                    pp = p.y + cur.node.getOutputEndSegmentLength();
                }
            } else { //Closing
                linkLayout.setToNode(endNode.node, "north");
                linkLayout.setFromNode(cur.node, "north");
                NodeInfo third = (NodeInfo) dumpers.elementAt(2);
                if (next.col < third.col) {
                    linkLayout.getFromLinkPoint(center, p);
                    pp = p.y - cur.node.getOutputEndSegmentLength();
                }
            }
            // The first break point sits beside the first node, at spot outSpot under revtree and
            // inSpot otherwise, one input end segment away along x.
            int sp;
            if (revtree) {
                cur.node.getSpotLocation(outSpot, p);
                sp = p.x + sign * cur.node.getInputEndSegmentLength();
            } else {
                cur.node.getSpotLocation(inSpot, p);
                sp = p.x - sign * cur.node.getInputEndSegmentLength();
            }
            linkLayout.setCustomBreakPointsUsed(true);
            linkLayout.addBreakPoint(new Point(sp, pp));

            // The loop has no bound in its header; it ends only through the break at the last
            // segment, when k reaches l - 1.
            for (int k = 1; ; k++) {
                NodeInfo prev = cur;
                cur = next;
                next = (NodeInfo) dumpers.elementAt(k + 1);
                Point nextCenter = next.node.getCenterLocation();
                int val = nextCenter.x;
                int val2 = nextCenter.y;
                Vector layerNodes = pos[cur.layer];
                int len = layerNodes.size();
                int curIdx = layerNodes.indexOf(cur);
                int leftIdx;
                for (leftIdx = curIdx - 1; leftIdx >= 0 && ((NodeInfo) layerNodes.elementAt(leftIdx)).dummy; leftIdx--) { //Go left
                }
                int rightIdx;
                for (rightIdx = curIdx + 1; rightIdx < len && ((NodeInfo) layerNodes.elementAt(rightIdx)).dummy; rightIdx++) { //Go Right
                }
                if (leftIdx == -1) {
                    leftIdx = rightIdx;
                }
                if (rightIdx == len) {
                    rightIdx = leftIdx;
                }
                // The last segment adds a bend beside the end node only when the column changes. A
                // turn-around at cur moves that bend's y by the end node's output end segment.
                if (k == l - 1) //Last segment
                {
                    if (cur.col != next.col) {
                        int sx;
                        if (revtree) {
                            next.node.getSpotLocation(inSpot, p);
                            sx = p.x - sign * next.node.getInputEndSegmentLength();
                        } else {
                            next.node.getSpotLocation(outSpot, p);
                            sx = p.x + sign * next.node.getOutputEndSegmentLength();
                        }

                        if (next.col > cur.col && cur.col < prev.col) {
                            linkLayout.getToLinkPoint(p, p);
                            pp = p.y - next.node.getOutputEndSegmentLength();
                        } else if (next.col < cur.col && cur.col > prev.col) {
                            linkLayout.getToLinkPoint(p, p);
                            pp = p.y + next.node.getOutputEndSegmentLength();
                        }
                        linkLayout.addBreakPoint(new Point(sx, pp));
                    }
                    break;
                }

                // After the first step, a dummy with no real node beside it takes a point at the
                // next entry's center, or at the current y when it stays in its column.
                if (k != 1 && rightIdx == len) {
                    if (cur.col == prev.col) {
                        val2 = pp;
                    }
                    linkLayout.addBreakPoint(new Point(val, val2));
                    sp = val;
                    pp = val2;
                    continue;
                }
                // After the first step, a column change bends beside the real neighbour on the
                // side moved toward.
                if (k != 1) {
                    if (cur.col == prev.col) {
                        val2 = pp;
                        linkLayout.addBreakPoint(new Point(sp, pp));
                    } else {
                        NodeInfo bNode = cur.col > prev.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                        int sx;
                        if (revtree) {
                            bNode.node.getSpotLocation(inSpot, p);
                            sx = p.x - sign * bNode.node.getInputEndSegmentLength();
                        } else {
                            bNode.node.getSpotLocation(outSpot, p);
                            sx = p.x + sign * bNode.node.getOutputEndSegmentLength();
                        }
                        linkLayout.addBreakPoint(new Point(sx, val2));
                    }
                }

                if (cur.col != next.col) {
                    NodeInfo bNode = next.col > cur.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    int sx;
                    if (revtree) {
                        bNode.node.getSpotLocation(outSpot, p);
                        sx = p.x + sign * bNode.node.getOutputEndSegmentLength();
                    } else {
                        bNode.node.getSpotLocation(inSpot, p);
                        sx = p.x - sign * bNode.node.getInputEndSegmentLength();
                    }
                    linkLayout.addBreakPoint(new Point(sx, pp));
                }
                // sp and pp carry the last point's coordinates into the next step.
                sp = val;
                pp = val2;
            }
        }
    }

    /**
     * Vertical counterpart of assignHorzDummyPoints with x and y swapped. Dummies in an end's
     * column keep that end's x, bends are offset along y by end segments, and reversed links
     * attach on the "east" or "west" side.
     */
    private void assignVertDummyPoints(boolean posdirect) {
        LinkLayoutInterface linkLayout;
        Vector v;
        Point p = new Point();
        int sign, inSpot, outSpot;
        if (posdirect) {
            sign = 1;
            inSpot = 5;
            outSpot = 3;
        } else {
            sign = -1;
            inSpot = 3;
            outSpot = 5;
        }
        for (int a = 0; a < dummyLinks.size(); a++) {
            v = (Vector) dummyLinks.elementAt(a);
            linkLayout = (LinkLayoutInterface) v.elementAt(0);

            //Links closing a cycle are routed below
            if (cycleNodes.get(String.valueOf(linkLayout.hashCode())) != null) {
                continue;
            }

            linkLayout.setCustomBreakPointsUsed(true);
            int l = v.size() - 1;

            NodeInfo next = (NodeInfo) v.elementAt(2);
            linkLayout.getFromLinkPoint(next.node.getCenterLocation(), p);
            int startCol = p.x;
            NodeInfo prev = (NodeInfo) v.elementAt(1);
            // crow starts one output end segment away from the source's exit point along the flow.
            int crow = p.y - sign * prev.node.getOutputEndSegmentLength();
            NodeInfo first = prev;
            NodeInfo last = (NodeInfo) v.elementAt(l);
            linkLayout.getToLinkPoint(((NodeInfo) v.elementAt(l - 1)).node.getCenterLocation(), p);
            int endCol = p.x;

            pos = allPos[prev.diagramId];
            layerWidth = allLayerWidth[prev.diagramId];
            for (int k = 2; k < l; k++) {
                NodeInfo cur = next;
                next = (NodeInfo) v.elementAt(k + 1);
                Point center = cur.node.getCenterLocation();
                int nlayer;
                if (cur.col == first.col) {
                    nlayer = startCol;
                } else if (cur.col == last.col) {
                    nlayer = endCol;
                } else {
                    nlayer = center.x;
                }
                int val = center.y;
                Vector layerNodes = pos[cur.layer];
                int len = layerNodes.size();
                int curIdx = layerNodes.indexOf(cur);
                int leftIdx;
                for (leftIdx = curIdx - 1; leftIdx >= 0 && ((NodeInfo) layerNodes.elementAt(leftIdx)).dummy; leftIdx--) {//Go left
                }
                int rightIdx;
                for (rightIdx = curIdx + 1; rightIdx < len && ((NodeInfo) layerNodes.elementAt(rightIdx)).dummy; rightIdx++) { //Go Right
                }
                if (leftIdx == -1) {
                    leftIdx = rightIdx;
                }
                if (rightIdx == len) {
                    rightIdx = leftIdx;
                }
                if (rightIdx == len) //No real node in this layer
                {
                    linkLayout.addBreakPoint(new Point(nlayer, val));
                    prev = cur;
                    crow = val;
                    continue;
                }
                if (cur.col == prev.col) {
                    linkLayout.addBreakPoint(new Point(nlayer, crow));
                } else {
                    NodeInfo bNode = cur.col > prev.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    bNode.node.getSpotLocation(inSpot, p);
                    int sy = p.y + sign * bNode.node.getInputEndSegmentLength();
                    linkLayout.addBreakPoint(new Point(nlayer, sy));
                }
                int sp = nlayer;
                crow = val;
                // A column change toward the next dummy adds a bend past the neighbour's out spot,
                // and crow takes that y for the next step.
                if (cur.col != next.col) {
                    NodeInfo bNode = next.col > cur.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    bNode.node.getSpotLocation(outSpot, p);
                    crow = p.y - sign * bNode.node.getOutputEndSegmentLength();
                    linkLayout.addBreakPoint(new Point(sp, crow));
                }
                prev = cur;
            }
        }

        Enumeration e = revlinks.elements();

        // Reversed links are routed as in the horizontal pass, with the coordinates swapped.
        while (e.hasMoreElements()) {
            linkLayout = (LinkLayoutInterface) e.nextElement();
            linkLayout.setCustomBreakPointsUsed(false);

            v = (Vector) cycleNodes.get(String.valueOf(linkLayout.hashCode()));

            if (v == null) {
                continue;
            }
            NodeInfo head = (NodeInfo) v.elementAt(0);
            Vector dumpers = new Vector();
            dumpers.addElement(head);
            NodeInfo succ;
            for (Vector edges = head.outEdges; edges != null && !edges.isEmpty(); edges = succ.outEdges) {
                succ = (NodeInfo) edges.elementAt(0);
                if (!succ.dummy) {
                    break;
                }
                dumpers.insertElementAt(succ, 0);
            }

            dumpers.insertElementAt(v.elementAt(2), 0);
            dumpers.addElement(v.elementAt(1));
            int l = dumpers.size() - 1;
            NodeInfo endNode = (NodeInfo) dumpers.elementAt(l);
            NodeInfo beforeEnd = (NodeInfo) dumpers.elementAt(l - 1);
            int back = 1;
            for (; beforeEnd.col == endNode.col; beforeEnd = (NodeInfo) dumpers.elementAt(l - back)) {
                back++;
            }

            NodeInfo cur = (NodeInfo) dumpers.elementAt(0);
            NodeInfo next = (NodeInfo) dumpers.elementAt(1);

            Point center = next.node.getCenterLocation();
            int sp = center.x;

            pos = allPos[cur.diagramId];
            layerWidth = allLayerWidth[cur.diagramId];
            if (beforeEnd.col > endNode.col) //Opening
            {
                linkLayout.setToNode(endNode.node, "east");
                linkLayout.setFromNode(cur.node, "east");
                NodeInfo third = (NodeInfo) dumpers.elementAt(2);
                if (next.col > third.col) {
                    linkLayout.getFromLinkPoint(center, p);
                    sp = p.x + cur.node.getOutputEndSegmentLength();
                }
            } else { //Closing
                linkLayout.setToNode(endNode.node, "west");
                linkLayout.setFromNode(cur.node, "west");
                NodeInfo third = (NodeInfo) dumpers.elementAt(2);
                if (next.col < third.col) {
                    linkLayout.getFromLinkPoint(center, p);
                    sp = p.x - cur.node.getOutputEndSegmentLength();
                }
            }
            int pp;
            if (revtree) {
                cur.node.getSpotLocation(outSpot, p);
                pp = p.y - sign * cur.node.getInputEndSegmentLength();
            } else {
                cur.node.getSpotLocation(inSpot, p);
                pp = p.y + sign * cur.node.getInputEndSegmentLength();
            }
            linkLayout.setCustomBreakPointsUsed(true);
            linkLayout.addBreakPoint(new Point(sp, pp));

            for (int k = 1; ; k++) {
                NodeInfo prev = cur;
                cur = next;
                next = (NodeInfo) dumpers.elementAt(k + 1);
                Point nextCenter = next.node.getCenterLocation();
                int val = nextCenter.x;
                int val2 = nextCenter.y;
                Vector layerNodes = pos[cur.layer];
                int len = layerNodes.size();
                int curIdx = layerNodes.indexOf(cur);
                int leftIdx;
                for (leftIdx = curIdx - 1; leftIdx >= 0 && ((NodeInfo) layerNodes.elementAt(leftIdx)).dummy; leftIdx--) { //Go left
                }
                int rightIdx;
                for (rightIdx = curIdx + 1; rightIdx < len && ((NodeInfo) layerNodes.elementAt(rightIdx)).dummy; rightIdx++) { //Go Right
                }
                if (leftIdx == -1) {
                    leftIdx = rightIdx;
                }
                if (rightIdx == len) {
                    rightIdx = leftIdx;
                }
                if (k == l - 1) //Last segment
                {
                    if (cur.col != next.col) {
                        int sy;
                        if (revtree) {
                            next.node.getSpotLocation(inSpot, p);
                            sy = p.y + sign * next.node.getInputEndSegmentLength();
                        } else {
                            next.node.getSpotLocation(outSpot, p);
                            sy = p.y - sign * next.node.getOutputEndSegmentLength();
                        }

                        if (next.col > cur.col && cur.col < prev.col) {
                            linkLayout.getToLinkPoint(p, p);
                            sp = p.x + next.node.getOutputEndSegmentLength();
                        } else if (next.col < cur.col && cur.col > prev.col) {
                            linkLayout.getToLinkPoint(p, p);
                            sp = p.x - next.node.getOutputEndSegmentLength();
                        }
                        linkLayout.addBreakPoint(new Point(sp, sy));
                    }
                    break;
                }

                if (k != 1 && rightIdx == len) {
                    if (cur.col == prev.col) {
                        val2 = pp;
                    }
                    linkLayout.addBreakPoint(new Point(val, val2));
                    sp = val;
                    pp = val2;
                    continue;
                }
                if (k != 1) {
                    if (cur.col == prev.col) {
                        val = sp;
                        linkLayout.addBreakPoint(new Point(sp, pp));
                    } else {
                        NodeInfo bNode = cur.col > prev.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                        int sy;
                        if (revtree) {
                            bNode.node.getSpotLocation(inSpot, p);
                            sy = p.y + sign * bNode.node.getInputEndSegmentLength();
                        } else {
                            bNode.node.getSpotLocation(outSpot, p);
                            sy = p.y - sign * bNode.node.getOutputEndSegmentLength();
                        }
                        linkLayout.addBreakPoint(new Point(val, sy));
                    }
                }

                if (cur.col != next.col) {
                    NodeInfo bNode = next.col > cur.col ? (NodeInfo) layerNodes.elementAt(rightIdx) : (NodeInfo) layerNodes.elementAt(leftIdx);
                    int sy;
                    if (revtree) {
                        bNode.node.getSpotLocation(outSpot, p);
                        sy = p.y - sign * bNode.node.getOutputEndSegmentLength();
                    } else {
                        bNode.node.getSpotLocation(inSpot, p);
                        sy = p.y + sign * bNode.node.getInputEndSegmentLength();
                    }
                    linkLayout.addBreakPoint(new Point(sp, sy));
                }
                sp = val;
                pp = val2;
            }
        }
    }

    private void assignHorzSelfLinks() {
        LinkLayoutInterface linkLayout;
        NodeInfo info;
        Vector v;

        int defrsize = tempColSpace + nodeheight;
        Point p = new Point();
        for (int i = 0; i < selfLinks.size(); i++) {
            v = (Vector) selfLinks.elementAt(i);
            linkLayout = (LinkLayoutInterface) v.elementAt(0);
            linkLayout.setCustomBreakPointsUsed(true);
            linkLayout.removeAllBreakPoints();
            info = (NodeInfo) v.elementAt(1);
            Point center = info.node.getCenterLocation();
            //Loop below the node
            Point anchor = new Point(center.x, center.y + (int) (defrsize * info.colsize * 0.5));

            linkLayout.getFromLinkPoint(anchor, p);
            linkLayout.addBreakPoint(new Point(p.x, anchor.y));
            linkLayout.getToLinkPoint(anchor, p);
            linkLayout.addBreakPoint(new Point(p.x, anchor.y));
        }
    }

    /**
     * Each self loop gets two break points on a vertical line to the right of the node, at the y
     * of its link points, offset by half the layer pitch times layersize.
     */
    private void assignVertSelfLinks() {
        LinkLayoutInterface linkLayout;
        NodeInfo info;
        Vector v;

        int defrsize = tempLayerSpace + nodewidth;
        Point p = new Point();
        for (int i = 0; i < selfLinks.size(); i++) {
            v = (Vector) selfLinks.elementAt(i);
            linkLayout = (LinkLayoutInterface) v.elementAt(0);
            linkLayout.setCustomBreakPointsUsed(true);
            linkLayout.removeAllBreakPoints();

            info = (NodeInfo) v.elementAt(1);
            Point center = info.node.getCenterLocation();
            //Loop to the right of the node
            Point anchor = new Point(center.x + (int) (defrsize * info.layersize * 0.5), center.y);

            linkLayout.getFromLinkPoint(anchor, p);
            linkLayout.addBreakPoint(new Point(anchor.x, p.y));

            linkLayout.getToLinkPoint(anchor, p);
            linkLayout.addBreakPoint(new Point(anchor.x, p.y));

        }
    }
    
    /**
     * Crossing reduction for nodes of different sizes. arrx is the column occupancy array passed
     * to setNonUniformLayerCols, and the whole pass reruns after an index error that a later start
     * or a larger array can cure.
     */
    void reduceNonUniformCrossings()
    {
      NodeInfo entry = null, node;
      int numOfRoots = roots.size;
      // One band of incrementRow columns per root, plus two spare bands. Example: 3 roots,
      // maxcolsize 2 and maxSize 4 give bands of 8, an array of 40 and a start at column 8.
      int[] arrx = new int[(numOfRoots + 2) * maxcolsize * maxSize];
      int incrementRow = maxcolsize * maxSize;
      int start = incrementRow;
      boolean retry = true;
      while (retry) {
        prevcross = Integer.MAX_VALUE;

        try {
          // Each retry restarts from the same node lists, so the occupancy array is cleared first.
          for (int b = 0; b < arrx.length; b++) //to suitably arrange node values
           {
            arrx[b] = 0;
          }
          int layer = 0;
          while (true) {
            if (layerWidth[layer] != 0) {
              break;
            }
            layer++;
          }

          // Under revtree, the first entry of the last non-empty layer and its chain of first
          // predecessors are moved to the front of their layers with column 0.
          if (revtree) {
            int m = numLayers - 1;
            while (true) {
              if (pos[m].size() != 0) {
                break;
              }
              m--;
            }
            node = (NodeInfo) pos[m].elementAt(0);
            node.col = 0;
            while (node.inEdges.size() != 0) {
              node = (NodeInfo) node.inEdges.elementAt(0);
              pos[node.layer].remove(node);
              pos[node.layer].insertElementAt(node, 0);
              node.col = 0;
            }
          }
          int x = start;

          // Reuse: the first layer keeps its location order. Entries get band columns, move ahead
          // of earlier entries with larger columns together with any following placeholders, and
          // are then pushed right until no two overlap.
          if (reuse) {
            pos[layer] = enforceColsByLocs(pos[layer]);
            for (int k = 0; k < layerWidth[layer]; k++) {
              node = (NodeInfo) pos[layer].elementAt(k);
              node.col = x;
              for (int q = 0; q < k; q++) {
                entry = (NodeInfo) pos[layer].elementAt(q);
                if (entry.col > node.col) {
                  pos[layer].remove(k);
                  pos[layer].insertElementAt(entry, q);
                  while (k + 1 < layerWidth[layer] && (pos[layer].elementAt(k + 1) instanceof PlaceHolder)) {
                    k++;
                    pos[layer].remove(k);
                    pos[layer].insertElementAt(entry, q + 1);
                  }

                  break;
                }
              }
              x = ((NodeInfo) pos[layer].elementAt(k)).col + incrementRow;
            }

            node = (NodeInfo) pos[layer].elementAt(0);
            x = node.col + node.colsize;
            for (int k = 1; k < layerWidth[layer]; k++) {
              NodeInfo next = (NodeInfo) pos[layer].elementAt(k);
              if (next.col < x) {
                next.col = x;
              }
              x = next.col + next.colsize;
            }
            for (int k = 0; k < layerWidth[layer]; k++) {
              entry = (NodeInfo) pos[layer].elementAt(k);
              if (entry.layersize > 1) {
                int extra = entry.layersize - 1;
                for (int q = 0; q < entry.colsize; q++) {
                  arrx[k + q] += extra;
                }
              }
            }

          } else {
            // Otherwise each entry of the first layer starts its own band, incrementRow apart, and
            // tall entries reserve their columns.
            for (int k = 0; k < layerWidth[layer]; k++) {
              entry = (NodeInfo) pos[layer].elementAt(k);
              entry.col = x;
              if (entry.layersize > 1) {
                int extra = entry.layersize - 1;
                for (int q = 0; q < entry.colsize; q++) {
                  arrx[x + q] += extra;
                }
              }
              x += incrementRow;
            }
          }

          minrow = start;
          if (entry == null) {
            entry = (NodeInfo) pos[layer].lastElement();
          }

          if (entry instanceof PlaceHolder) {
            maxrow = ((PlaceHolder) entry).ni.col + ((PlaceHolder) entry).ni.colsize;
          } else {
            maxrow = (entry.col + entry.colsize) - 1;
          }

          // Every later layer, top to bottom, is ordered by in-edges and then given columns.
          for (int l = layer + 1; l < numLayers; l++) {
            if (pos[l].size() == 0) {
              continue;
            }
            pos[l] = assignByInSplit(pos[l], 0);
            setNonUniformLayerCols(arrx, l, IN);
          }

          // Gaps are removed only when the column spread exceeds the tallest layer span.
          if (maxrow - minrow > maxlayersize) {
            removeEmptyRows();
          }
          boolean revOrder = true;
          // Runs numIterations - 1 sweeps. Each sweep first recentres the columns into the middle
          // third of the occupancy array so the next placement has room on both sides. Example:
          // array length 40 and minrow 8 shift every column by 13 - 8 = 5.
          for (int iter = numIterations - 1; iter > 0; iter--) {
            crossings = 0;
            //Keep the columns in the middle third of the occupancy array
            int rowval = 0;
            if (minrow < arrx.length / 3) {
              rowval = arrx.length / 3 - minrow;
            } else if (maxrow > 2 * arrx.length / 3) {
              rowval = 2 * arrx.length / 3 - maxrow;
            }

            if (rowval != 0) {
              for (int i = 0; i < ninfo.size(); i++) {
                entry = (NodeInfo) ninfo.elementAt(i);
                entry.col += rowval;
              }
            }
            minrow = Integer.MAX_VALUE;
            maxrow = minrow * (-1);
            // With ten or more roots, sweeps alternate between bottom-up and top-down and use both
            // edge directions. With fewer, each sweep realigns the roots and runs top-down on
            // in-edges.
            if (numOfRoots >= 10) {
              if (revOrder) {
                for (int b = 0; b < arrx.length; b++)
                 {
                  arrx[b] = 1;
                }
                for (int k = numLayers - 1; k > -1; k--) {
                  if (pos[k].size() == 0) {
                    continue;
                  }
                  pos[k] = assignByAllSplit(pos[k], 0);
                  setNonUniformLayerCols(arrx, k, ALL);
                }
                revOrder = false;
              } else {
                for (int b = 0; b < arrx.length; b++)
                 {
                  arrx[b] = 0;
                }
                for (int k = 0; k < numLayers; k++) {
                  if (pos[k].size() == 0) {
                    continue;
                  }
                  pos[k] = assignByAllSplit(pos[k], 0);
                  setNonUniformLayerCols(arrx, k, ALL);
                }
                revOrder = true;
              }

            } else {

              for (int b = 0; b < arrx.length; b++)
               {
                arrx[b] = 0;
              }
              alignRootCols(); //Correct the row positions
              for (int k = 0; k < numLayers; k++) {
                if (pos[k].size() == 0) {
                  continue;
                }
                pos[k] = assignByAllSplit(pos[k], 0);
                setNonUniformLayerCols(arrx, k, IN);
              }
            }

            // A sweep with no crossings ends the loop. An unchanged count tries shuffleRoot, and
            // the loop stops when nothing can move.
            if (crossings == 0) {
              alignRootCols(); //Correct the row positions
              break;
            }
            if (prevcross == crossings) {//Try promoting roots to the right
              if (!shuffleRoot()) {
                alignRootCols(); //Correct the row positions
                break;
              }
            }
            prevcross = crossings;
          }
          retry = false;
        } catch (ArrayIndexOutOfBoundsException ex) {
          retry = true;
          // A negative index counts as running below column 0, which moves the start one band
          // right, at most once per root. An index at or past the end of a non-empty arrx doubles
          // it, and any other index error is passed on. After a retry the whole pass restarts
          // from the first layer.
          int failed = getFailedIndex(ex);
          if (failed >= arrx.length && arrx.length > 0) {
            //Columns ran past the end: enlarge the occupancy array
            arrx = new int[2 * arrx.length];
            continue;
          }
          if (failed >= 0 || start >= (numOfRoots + 1) * incrementRow) {
            throw ex;
          }
          //Columns ran below zero: start further right
          start += incrementRow;
        }
      }

      // Multiple roots or an offset start call for compression to columns from 0, after which
      // flipTree may mirror the result.
      if (roots.size > 1 || minrow > 0) {
        compressRows();
      }
      flipTree();
    }

    /**
     * Uniform counterpart of reduceNonUniformCrossings: columns are consecutive integers from 0,
     * with no occupancy array and no retry.
     */
    void reduceUniformCrossings() {
        int val;
        prevcross = Integer.MAX_VALUE;
        int incrementRow = 1; //prefered only while placing roots
        int start = 0;

        NodeInfo entry, node;
        int layer = 0;
        while (true) {
            if (layerWidth[layer] != 0) {
                break;
            }
            layer++;
        }
        if (revtree) {
            int m = numLayers - 1;
            while (true) {
                if (pos[m].size() != 0) {
                    break;
                }
                m--;
            }
            node = (NodeInfo) pos[m].elementAt(0);
            node.col = 0;
            while (node.inEdges.size() != 0) {
                node = (NodeInfo) node.inEdges.elementAt(0);
                pos[node.layer].remove(node);
                pos[node.layer].insertElementAt(node, 0);
                node.col = 0;
            }
        }
        int x = start;

        // Reuse: entries of the first layer without a column get the one after the previous entry.
        // The layer is then reordered by column, and columns are made strictly increasing.
        if (reuse) {
            pos[layer] = enforceColsByLocs(pos[layer]);
            for (int k = 0; k < layerWidth[layer]; k++) {
                node = (NodeInfo) pos[layer].elementAt(k);
                if (node.col == -1) {
                    node.col = x;
                }
                for (int q = 0; q < k; q++) {
                    entry = (NodeInfo) pos[layer].elementAt(q);
                    if (entry.col > node.col) {
                        pos[layer].remove(k);
                        pos[layer].insertElementAt(node, q);
                        break;
                    }
                }
                x = ((NodeInfo) pos[layer].elementAt(k)).col + incrementRow;
            }
            node = (NodeInfo) pos[layer].elementAt(0);
            x = node.col;
            for (int k = 1; k < layerWidth[layer]; k++) {
                entry = (NodeInfo) pos[layer].elementAt(k);
                if (entry.col <= x) {
                    entry.col = x + incrementRow;
                }
                x = entry.col;
            }
        } else {
            for (int k = 0; k < layerWidth[layer]; k++) {
                entry = (NodeInfo) pos[layer].elementAt(k);
                entry.col = x;
                x += incrementRow;
            }
        }

        for (int l = layer + 1; l < numLayers; l++) {
            if (pos[l].size() == 0) {
                continue;
            }
            pos[l] = assignByInSplit(pos[l], 0);
            setUniformLayerCols(l, IN);
        }
        boolean revOrder = true;
        for (int iter = numIterations - 1; iter > 0; iter--) {
            crossings = 0;

            // The choice between alternating sweeps and top-down sweeps depends on the size of
            // layer 0; alternating needs 10 or more entries there.
            if (layerWidth[0] >= 10) {
                if (revOrder) {
                    for (int k = numLayers - 1; k > -1; k--) {
                        if (pos[k].size() == 0) {
                            continue;
                        }
                        pos[k] = assignByAllSplit(pos[k], 0);
                        setUniformLayerCols(k, ALL);
                    }
                    revOrder = false;
                } else {
                    for (int k = 0; k < numLayers; k++) {
                        if (pos[k].size() == 0) {
                            continue;
                        }
                        pos[k] = assignByAllSplit(pos[k], 0);
                        setUniformLayerCols(k, ALL);
                    }
                    revOrder = true;
                }
            } else {
                alignRootCols(); //Correct the row positions
                for (int k = 0; k < numLayers; k++) {
                    if (pos[k].size() == 0) {
                        continue;
                    }

                    pos[k] = assignByAllSplit(pos[k], 0);
                    setUniformLayerCols(k, IN);
                }
            }

            if (crossings == 0) {
                alignRootCols(); //Correct the row positions
                break;
            }
            if (prevcross == crossings) {//Try promoting roots to the right
                if (!shuffleRoot()) {
                    alignRootCols(); //Correct the row positions
                    break;
                }
            }
            prevcross = crossings;
        }

        // minrow and maxrow are taken from the first and last entries of each non-empty layer
        // after the sweeps.
        int rows = 0;
        while (pos[rows].size() == 0) {
            rows++;
        }
        minrow = ((NodeInfo) pos[rows].elementAt(0)).col;
        maxrow = ((NodeInfo) pos[rows].lastElement()).col;
        for (int j = rows + 1; j < numLayers; j++) {
            if (pos[j].size() == 0) {
                continue;
            }
            val = ((NodeInfo) pos[j].elementAt(0)).col;
            minrow = Math.min(val, minrow);
            node = (NodeInfo) pos[j].lastElement();
            val = node.col;
            maxrow = Math.max(maxrow, val);
        }

        if (roots.size > 1 || minrow != 0) {
            compressRows(); //Correct the row positions if necessary
        }
        flipTree();
    }

    /**
     * Takes effect on the next full arrange, where it steers the root choice, the initial columns
     * and the final offset.
     */
    public void setNodePositionHonored(boolean reuse) {
        this.reuse = reuse;
    }

    public boolean isNodePositionHonored() {
        return reuse;
    }

    /**
     * Two entries may swap when either has no predecessors, or when their in-edges give the same
     * crossing count in both orders.
     */
    private boolean isSwappable(NodeInfo a, NodeInfo t) {
        Vector aInEdges = a.inEdges;
        int[] aInRow = new int[Math.max(maxSize, aInEdges.size())];
        int ptr;
        int aInSize = aInEdges.size();

        Vector tInEdges = t.inEdges;
        int[] tInRow = new int[Math.max(maxSize, tInEdges.size())];
        int tInSize = tInEdges.size();

        if (aInSize != 0 && tInSize != 0) {
            //Cross count of nodes with t
            for (int i = 0; i < aInSize; i++) {
                Sort.insert(aInRow, i, ((NodeInfo) aInEdges.elementAt(i)).col);
            }
            for (int i = 0; i < tInSize; i++) {
                Sort.insert(tInRow, i, ((NodeInfo) tInEdges.elementAt(i)).col);
            }

            int lcount = 0;
            int rcount = 0;
            for (int k = 0; k < aInSize; k++) {
                ptr = Sort.getGreaterThanIndex(tInRow, 0, tInSize, aInRow[k]);
                if (ptr < tInSize) {
                    rcount += tInSize - ptr;
                }
            }
            for (int k = 0; k < tInSize; k++) {
                ptr = Sort.getGreaterThanIndex(aInRow, 0, aInSize, tInRow[k]);
                if (ptr < aInSize) {
                    lcount += aInSize - ptr;
                }
            }

            return rcount == lcount;
        }
        return true;
    }

    /**
     * Weighted middle of v[start..end]: each dummy weighs 2 and each real node its degree. The
     * method returns the first index whose running total reaches half of the sum. Example: weights
     * 1, 1 and 4 give totals 1, 2 and 6 with half 3, so index 2.
     */
    private int getMidIndex(Vector v, int start, int end) {
        double sum = 0;
        int weights[] = new int[v.size()];
        for (int i = start; i <= end; i++) {
            NodeInfo n = (NodeInfo) v.elementAt(i);
            if (n.dummy) {
                sum += 2;
            } else {
                sum += n.inEdges.size() + n.outEdges.size();
            }
            weights[i] = (int) sum;
        }
        sum /= 2d;
        int i = start;
        while (sum > weights[i]) {
            i++;
        }
        return i;
    }
}
