package com.ralnoro.graphics.components.pfd;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Writes the top-left width x height area of an image to a 24-bit BMP file.
 */
public class PFDBMPWriter {

    public void saveBitmap(String fileName, Image img, int width, int height) {
        saveBitmap(new File(fileName), img, width, height);
    }

    public void saveBitmap(File file, Image img, int width, int height) {
        // BMP holds no alpha, so the area is copied into an RGB image first.
        BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = rgb.getGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        try {
            ImageIO.write(rgb, "bmp", file);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
