/*
 * Arranges graph nodes with an iterative spring-and-repulsion simulation in normalized coordinates
 * and writes each step back to the nodes' pixel centers. arrange calls relax repeatedly until node
 * movement between passes is small or the pass limit is hit, then center moves and scales the
 * result into a fixed viewport. relax depends on the ndx and ndy displacement arrays that arrange
 * allocates to the node count, so relax must only run after arrange has sized them. Those arrays
 * carry half of each pass's displacement into the next pass.
 */
package com.ralnoro.graphics.components.util.layout;

import com.ralnoro.graphics.interfaces.ForceLayoutStrategyInterface;
import com.ralnoro.graphics.interfaces.LinkLayoutInterface;
import com.ralnoro.graphics.interfaces.NodeLayoutInterface;

import java.awt.Dimension;
import java.awt.Point;

public class ForceLayoutStrategy extends LayoutStrategy implements ForceLayoutStrategyInterface
{
    private int xgravity;
    private int ygravity;

    private int    gmass = 0;

    private int    echarge = 0;

    private int    springlength = 0;
    private int    springconst = 0;

    double xpos[];
    double ypos[];

    /**
     * Accumulated per-node displacement in normalized units, indexed like nodes; relax adds link
     * and repulsion terms, applies a clamped part and keeps half for the next pass.
     */
    private double ndx[]; // x displacement 
    private double ndy[]; // y displacement


    public ForceLayoutStrategy()
    {
        super();

        numIterations = 1000;
    }

    public void setGravitationalForce(int xgravity, int ygravity)
    {
        // Each setter logs its own name to standard output before storing the value.
        System.out.println("setGravitationalForce()");
        this.xgravity = xgravity;
        this.ygravity = ygravity;
    }
    public int getGravitationalForceY()
    {
        return ygravity;
    }
    public int getGravitationalForceX()
    {
        return xgravity;
    }

    public void setGravitationalMass(int gmass)
    {
        System.out.println("setGravitationalMass()");
        this.gmass = gmass;
    }
    public int getGravitationalMass()
    {
        return gmass;
    }

    public void setElectricCharge(int echarge)
    {
        System.out.println("setElectricCharge()");
        this.echarge = echarge;
    }
    public int getElectricCharge()
    {
        return echarge;
    }
      
 
    public void setSpringLength(int springlength)
    {
        System.out.println("setSpringLength()");
        this.springlength = springlength;
    }
    public int getSpringLength()
    {
        return this.springlength;
    }
   
    public void setSpringConstant(int springconst)
    {
        System.out.println("setSpringConstant()");
        this.springconst = springconst;
    }
    public int getSpringConstant()
    {
        return this.springconst;
    }

    /**
     * Runs relax passes until movement settles or 999 passes have run, then centers the graph;
     * returns false only if center does.
     */
    public boolean arrange()
    {
        doSetupModel();

        int n = this.numNodes;
        xpos = new double[n];
        ypos = new double[n];

        int maxIterations =  1000;

        // average area per node
        double k = Math.sqrt(n) / 1.6;
        // limit is compared with squared moves, so with k about 1.976 (10 nodes) limit is about
        // 0.000198 and a node must move more than about 0.014 for a pass to count as moving.
        double limit = .0001 * k;

        // olddx and olddy hold node positions from two passes back; they start at zero, so the
        // first comparison measures distance from the origin.
        double olddx[] = new double[n];
        double oldx[] = new double[n];

        double olddy[] = new double[n];
        double oldy[] = new double[n];

        ndx = new double[n];
        ndy = new double[n];

        for (int i = 0; i < n; i++)
        {
            ndx[i] = 0;
            ndy[i] = 0;
        }

        // With 10 nodes and 30 links: 30 / 2 = 15, divided by 10 gives 1.5, times 1.5 gives 2.25,
        // divided by 10 gives 0.225. relax then gets (0.1 + 0.225) * 1.976, about 0.642, as its
        // desired link length.
        double connectivity =  1.5 * ((((double)links.size()) / 2) / this.numNodes) / n;

        double notDotLimit1 = 0;
        double notDotLimit2 = 0;
        boolean hasNotRelaxed = true;

        int time = 1;
        // time starts at 1, so at most 999 passes run.
        while (time < maxIterations && hasNotRelaxed)
        {
            if ((time % 50) == 0)
            {
                System.out.println("time=" + time);
            }

            // iterate through all nodes
            for (int i = 0; i < n; i++)
            {
                NodeLayoutInterface nli = (NodeLayoutInterface)nodes.elementAt(i);            
                double[] coord = getNormalizedCoord(nli.getCenterLocation());
            
                // Positions are snapshotted before relax moves the nodes, so the next loop can
                // measure this pass's movement.
                oldx[i] = xpos[i] = coord[0];
                oldy[i] = ypos[i] = coord[1];
            }

            relax((.1 + connectivity) * k);

            // A pass ends the loop when either the largest squared move since the last pass or
            // since two passes back is at or below limit. With no nodes both stay 0, and the loop
            // ends after one pass.
            notDotLimit1 = 0;
            notDotLimit2 = 0;

            // see if any movement was made
            for (int i = 0; i < n; i++)
            {
                NodeLayoutInterface nli = (NodeLayoutInterface)nodes.elementAt(i);            
                double[] coord = getNormalizedCoord(nli.getCenterLocation());
            
                // get biggest jump from previous node positions
                double dx = coord[0] - oldx[i];
                double dy = coord[1] - oldy[i];
                notDotLimit1 = Math.max( (dx * dx + dy * dy), notDotLimit1);

                // get biggest jump from the positions before the previous ones
                double dx1 = coord[0] - olddx[i];
                double dy1 = coord[1] - olddy[i];
                notDotLimit2 = Math.max((dx1 * dx1 + dy1 * dy1), notDotLimit2);

                // Shift this pass's starting positions back so that the next pass compares against
                // them as positions from two passes back.
                olddx[i] = oldx[i];
                olddy[i] = oldy[i];
            }

            // no movement on this test?
            hasNotRelaxed = notDotLimit1 > limit && notDotLimit2 > limit;

            time++;
        }

        if(!this.center()) return false;

        return true;
    }

    /**
     * Moves every node one damped step: link springs pull or push endpoints toward desiredLength,
     * nearby nodes repel, and the clamped result is written to the nodes. Returns the largest
     * squared spring displacement.
     */
    double relax(double desiredLength)
    {
        // scale of the repulsive forces
        double k3 = .01;

        // For each link
        for (int i=0; i<this.numLinks; i++)
        {
            LinkLayoutInterface lli = (LinkLayoutInterface)this.links.elementAt(i);
            NodeLayoutInterface nlif = lli.getFromNode();
            NodeLayoutInterface nlit = lli.getToNode();
            
            double[] coord_to = getNormalizedCoord(nlit.getCenterLocation());
            double[] coord_from = getNormalizedCoord(nlif.getCenterLocation());

            double dx = coord_to[0] - coord_from[0];
            double dy = coord_to[1] - coord_from[1];

            // Example: desiredLength 0.5, dist 0.2 along x gives ks = 0.3 / 0.6 = 0.5, so dx
            // becomes 0.1 and each end is pushed 0.1 away from the other.
            double dist = Math.sqrt(dx * dx + dy * dy);

            // how much change is needed
            double ks = dist == 0 ? 0 :
            (desiredLength - dist) / (dist * 3.0);

            dx *= ks;
            dy *= ks;

            // Both endpoints must be elements of nodes, because indexOf returns -1 for a missing
            // node and the array access would then throw.
            int toIndex = this.nodes.indexOf(nlit);
            int fromIndex = this.nodes.indexOf(nlif);

            // Equal and opposite shares keep each link's correction symmetric about its midpoint.
            ndx[toIndex] += dx;
            ndy[toIndex] += dy;
            
            ndx[fromIndex] -= dx;
            ndy[fromIndex] -= dy;
        }

        // delta2 is taken before a node's repulsion is added, so it measures spring and
        // carried-over displacement only.
        double delta2 = 0.0;

        // Move away from each node
        for (int i = 0; i < this.numNodes; i++)
        {
            // track maximum jump
            delta2 = Math.max((ndx[i] * ndx[i]) + (ndy[i] * ndy[i]), delta2);

            double dx = 0.0;
            double dy = 0.0;
         
            // collect repulsive forces from nearby nodes
            NodeLayoutInterface nli = (NodeLayoutInterface)this.nodes.elementAt(i);            
            // No node is moved until the final loop, so every force in this pass is computed from
            // the same positions.
            double[] coord = getNormalizedCoord(nli.getCenterLocation());
            
            // skip adding repulsive (i,i)
            for (int j = 0; j < this.numNodes; j++)
            {
                if (i != j)
                { 
                    NodeLayoutInterface nlj = (NodeLayoutInterface)this.nodes.elementAt(j);            
                    double[] coordj = getNormalizedCoord(nlj.getCenterLocation());

                    double xd = coord[0] - coordj[0];
                    double yd = coord[1] - coordj[1];

                    // Only nodes closer than 2 * desiredLength repel. Each adds k3 * offset / dsq,
                    // whose size is k3 / distance, so a neighbour at 0.1 contributes 0.1.
                    double dsq = (xd * xd) + (yd * yd);

                    // Nodes on the same spot get random nudges in either direction, so they
                    // move apart.
                    if (dsq == 0)
                    {
                        // add random noise
                        dx += k3 * (Math.random() - .5);
                        // Coincident nodes have no direction to push along, so each coordinate
                        // gets noise in the range -0.005 to 0.005.
                        dy += k3 * (Math.random() - .5);
                    }
                    else if (dsq < (2 * desiredLength * (2 * desiredLength)))
                    {
                        dx += k3 * xd / dsq;
                        dy += k3 * yd / dsq;
                    }
                }
            }   // next j

            // push away along the combined repulsion direction with a fixed strength
            double dsq = (dx * dx) + (dy * dy);

            // Dividing by half the summed vector's length gives every repelled node a step of
            // exactly 2 * k3 = 0.02, whatever the strength of the summed force.
            if (dsq > 0)
            {
                double dlen = Math.sqrt(dsq) / 2;
                this.ndx[i] += k3 * dx / dlen;
                this.ndy[i] += k3 * dy / dlen;
            }

        }   // next i

        Dimension screen_size = new Dimension(2,2);

        double[] corner = new double[]{-.9,-.9};
        Point pcorner = this.getScreenCoord(corner);
        
        corner[0] =  .9;
        corner[1] =  .9;
        pcorner = this.getScreenCoord(corner);
        
        // Applies the displacements: each coordinate moves at most 0.05 per pass, and the pixel
        // result is kept within x 20 to 620 and y 20 to 460.
        for (int i = 0; i < this.numNodes; i++)
        {
            NodeLayoutInterface nli = (NodeLayoutInterface)this.nodes.elementAt(i);
            double[] coord = getNormalizedCoord(nli.getCenterLocation());

            // limit each step to 0.05 in either direction
            coord[0] += Math.max(-.05, Math.min(.05, this.ndx[i]));
            coord[1] += Math.max(-.05, Math.min(.05, this.ndy[i]));

            // convert back to screen pixels and keep inside the borders
            Point pcenter = this.getScreenCoord(coord);
            if(pcenter.x < 20) pcenter.x = 20;
            else if(pcenter.x > 620) pcenter.x = 620;
            if(pcenter.y < 20) pcenter.y = 20;
            else if(pcenter.y > 460) pcenter.y = 460;

            // The unclamped value is halved, so a displacement of 0.3 moves 0.05 now and leaves
            // 0.15 for the next pass.
            this.ndx[i] = this.ndx[i] / 2;    
            this.ndy[i] = this.ndy[i] / 2;  
            nli.setCenterLocation(pcenter);
        }

        return delta2;
    }

    /**
     * Puts the graph's bounding-box center at the viewport center and scales offsets from it, in
     * normalized coordinates. It always returns true.
     */
    private boolean center()
    {
        // find extent of the graph
        double minx = 0, maxx = 0, miny = 0, maxy = 0;

        for (int i = 0; i < this.numNodes; i++)
        {

            double[] coord = getNormalizedCoord(((NodeLayoutInterface)this.nodes.elementAt(i)).getCenterLocation());

            if (i == 0)
            {
                // The first node seeds the bounds; with no nodes they stay 0 and the rescaling
                // loop does nothing.
                minx = maxx = coord[0];   // hit the first node
                miny = maxy = coord[1];
                continue;
            }

            minx = Math.min(coord[0], minx);    // existing mins, new node
            maxx = Math.max(coord[0], maxx);    // existing max, new node
            miny = Math.min(coord[1], miny);    // existing mins, new node
            maxy = Math.max(coord[1], maxy);
        }

        // graph bounds in its space

        double gminx = minx;
        double gmaxx = maxx;
        double gminy = miny;
        double gmaxy = maxy;

        // get center of graph 
        double cx = (gminx + gmaxx) / 2;
        double cy = (gminy + gmaxy) / 2;
        double xs = gmaxx - gminx;
        double ys = gmaxy - gminy;

        // fixed view port bounds in normalized coordinates
        double view_port_minx = -.9;
        double view_port_maxx =  .7;
        double view_port_miny = -.9;
        double view_port_maxy =  .9;

        // get view port center of graph 
        double cw = (view_port_minx + view_port_maxx) / 2;
        double ch = (view_port_miny + view_port_maxy) / 2;

        // get view port extent 
        double vsx = view_port_maxx - view_port_minx;
        // The viewport center is (-0.1, 0) and its extent is 1.6 wide by 1.8 high.
        double vsy = view_port_maxy - view_port_miny;

        // get distance from center of graph to center of viewport
        double trix = cw - cx;
        double triy = ch - cy;

        // compute new scaling factor
        double xscale = 1 + ((vsx - xs) / vsx);
        double yscale = 1 + ((vsy - ys) / vsy);

        double scale = Math.min(xscale, yscale);

        for (int i = 0; i < this.numNodes; i++)
        {
            NodeLayoutInterface nlii = (NodeLayoutInterface)this.nodes.elementAt(i);
            double[] coord = getNormalizedCoord(nlii.getCenterLocation());

            // re-translate coordinates of nodes... maintain scale ratios, just change boundaries
            double nx1 = cw + ( ( ( coord[0] + trix) - cw) * scale);
            double ny1 = ch + ( ( ( coord[1] + triy) - ch) * scale);

            // move the node to its new screen position
            nlii.setCenterLocation(this.getScreenCoord(nx1, ny1));
        }

        return true;
    }
}
