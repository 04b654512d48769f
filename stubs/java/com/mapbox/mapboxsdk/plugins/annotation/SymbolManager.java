// Stand-in for Mapbox's annotation plugin SymbolManager (a map renderer, not rebuilt): it keeps the
// symbols that it creates, and click(symbol) is a tap on one.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {
    private final List<Symbol> symbols = new ArrayList<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public void setIconAllowOverlap(boolean allow) {
    }

    public void setIconIgnorePlacement(boolean ignore) {
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(options);
        symbols.add(symbol);
        return symbol;
    }

    public void deleteAll() {
        symbols.clear();
    }

    public List<Symbol> getAnnotations() {
        return symbols;
    }

    public void click(Symbol symbol) {
        for (OnSymbolClickListener listener : clickListeners) {
            listener.onAnnotationClick(symbol);
        }
    }
}
