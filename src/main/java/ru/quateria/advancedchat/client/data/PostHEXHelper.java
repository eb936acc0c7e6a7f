/*
 * Spreads colors from hex spec symbols over the symbols that follow them. Symbols go to insert in
 * order: a symbol with a spec opens a run, later plain symbols are collected, and the next spec or
 * calcFinish colors the collected symbols with a gradient and resets the run. Plain symbols before
 * the first spec are ignored. Each non-image symbol takes the next color, and once the colors run
 * out the rest keep their state.
 */
package ru.quateria.advancedchat.client.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostHEXHelper {

    String hex;
    List<Symbol> list = new ArrayList<>();

    private boolean isValidHexColor(String colorStr) {
        // Accepts three or six digits with or without "#", because in a spec like #ff0000-00ff00
        // only the first part carries "#".
        return colorStr.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$") || colorStr.matches("^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
    }

    public void insert(Symbol symbol) {
        if (symbol.getHex() != null) {
            // A spec followed directly by another spec has nothing to color, so the newer spec
            // simply replaces it.
            if (hex != null && !list.isEmpty()) {
                finish();
            }
            hex = symbol.getHex();
            return;
        }
        if (hex != null) {
            list.add(symbol);
        }
    }

    public void calcFinish() {
        if (hex != null && !list.isEmpty()) {
            finish();
        }
    }

    private void finish() {
        String line = getText();
        List<String> hexColors = calculateGradient(line, hex);
        int c = 0;
        for (Symbol symbol : list) {
            if (symbol.isImage() || c >= hexColors.size())
                continue;
            symbol.setHex(hexColors.get(c));
            c++;
        }
        hex = null;
        list.clear();
    }

    private String getText() {
        StringBuilder sb = new StringBuilder();
        for (Symbol symbol : list) {
            // The number of colors computed follows the length of the collected symbols' cleared
            // text.
            sb.append(symbol.clear());
        }
        return sb.toString();
    }

    private List<String> calculateGradient(String word, String hexInput) {
        List<String> hexColors = new ArrayList<>();
        String[] hexParts = hexInput.split("-");
        hexParts = Arrays.stream(hexParts)
                .filter(this::isValidHexColor)
                .toArray(String[]::new);
        int gradientParts = hexParts.length;
        // A single valid color is repeated once for each character.
        if (gradientParts == 1) {
            for (int k = 0; k < word.length(); k++) {
                hexColors.add(hexParts[0]);
            }
            return hexColors;
        }
        int wordLength = word.length();
        // characters are spread evenly over the segments between neighbouring colors
        int[] charsInParts = new int[gradientParts - 1];
        int charsPerPart = wordLength / (gradientParts - 1);
        int remainder = wordLength % (gradientParts - 1);
        for (int i = 0; i < gradientParts - 1; i++) {
            // The remainder goes to the first segments, so 7 characters over 3 colors give 2
            // segments of 4 and 3 characters.
            charsInParts[i] = charsPerPart + (remainder > 0 ? 1 : 0);
            if (remainder > 0) remainder--;
        }
        int startIndex = 0;
        for (int j = 0; j < gradientParts - 1; j++) {
            Color startColor = Color.decode(hexParts[j].startsWith("#") ? hexParts[j] : "#" + hexParts[j]);
            Color endColor = Color.decode(hexParts[j + 1].startsWith("#") ? hexParts[j + 1] : "#" + hexParts[j + 1]);
            // Dividing by the segment length minus one makes the last character land on the end
            // color: #ff0000 to #0000ff over 4 characters gives red values 255, 170, 85 and 0.
            float deltaR = (float) (endColor.getRed() - startColor.getRed()) / Math.max(1, charsInParts[j] - 1);
            float deltaG = (float) (endColor.getGreen() - startColor.getGreen()) / Math.max(1, charsInParts[j] - 1);
            float deltaB = (float) (endColor.getBlue() - startColor.getBlue()) / Math.max(1, charsInParts[j] - 1);
            for (int k = 0; k < charsInParts[j]; k++) {
                int r = (int) (startColor.getRed() + deltaR * k);
                int g = (int) (startColor.getGreen() + deltaG * k);
                int b = (int) (startColor.getBlue() + deltaB * k);
                // The int casts truncate fractional steps, and the result is written as a
                // lowercase #rrggbb string.
                String hex = String.format("#%02x%02x%02x", r, g, b);
                hexColors.add(hex);
            }
        }
        return hexColors;
    }
}
