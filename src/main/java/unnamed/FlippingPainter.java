/*
 * Paints a VectorRenderer, mirroring it horizontally for right-to-left layouts when isMirrored is
 * true. setAlpha and setColorFilter only store their values. draw reads them on every call,
 * together with the renderer's own filter state. The intrinsic size comes from a state cell, so
 * callers see size changes through that cell.
 */
package unnamed;

public final class FlippingPainter extends PainterBase {
    public ColorFilterSpec onDrawCallback;
    public final MutableStateCell animatedAlpha = UiKit.stateOf(new SizeValue(0L));
    public final MutableStateCell isMirrored = UiKit.stateOf(Boolean.FALSE);
    public final VectorRenderer painter;
    public final MutableStateCell state;
    public float alpha;

    public FlippingPainter(DensityProvider density) {
        VectorRenderer renderer = new VectorRenderer(density);
        renderer.invalidateCallback = new TaggedLambda(14, this);
        this.painter = renderer;
        UiDefaults policy = UiDefaults.valuePolicy;
        this.state = new MutableStateCell(UnitResult.VALUE, policy);
        this.alpha = 1.0f;
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilterSpec colorFilter) {
        this.onDrawCallback = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        // Returns the packed long of the SizeValue held in animatedAlpha. That value is 0 until
        // something stores a different SizeValue.
        return ((SizeValue) this.animatedAlpha.getValue()).packed;
    }

    @Override
    public final void draw(DrawingScope scope) {
        CanvasDrawer drawer = scope.drawer;
        ColorFilterSpec filter = this.onDrawCallback;
        // A filter set through setColorFilter takes priority. Only when none has been set is the
        // renderer's colorFilterState used.
        if (filter == null) {
            filter = (ColorFilterSpec) this.painter.colorFilterState.getValue();
        }
        // Mirroring needs both conditions. A mirrored painter in a left-to-right layout draws
        // normally.
        if (((Boolean) this.isMirrored.getValue()) && scope.getLayoutDirection() == LayoutDir.Rtl) {
            // Mirror horizontally around the center for right-to-left layouts.
            long center = drawer.center();
            DrawState drawState = drawer.drawState;
            long savedSize = drawState.getSize();
            drawState.getCanvas().save();
            try {
                ((TransformHelper) drawState.transform).scale(-1.0f, 1.0f, center);
                this.painter.render(scope, this.alpha, filter);
            } finally {
                drawState.getCanvas().restore();
                drawState.setSize(savedSize);
            }
        } else {
            this.painter.render(scope, this.alpha, filter);
        }
        this.state.getValue();
    }
}
