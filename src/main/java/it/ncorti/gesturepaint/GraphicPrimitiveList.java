/*
 * Keeps drawn paths on two stacks so a canvas can be repainted, undone and redone. Add pushes onto
 * the undo stack and empties the redo stack. Undo redraws all but the newest primitive, without
 * clearing the canvas, then moves the newest to redo. Redo draws the top of redo and moves it
 * back.
 */
package it.ncorti.gesturepaint;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Vector;

public class GraphicPrimitiveList {

	private Vector<GraphicPrimitive> undoList = new Vector<GraphicPrimitive>();
	private Vector<GraphicPrimitive> redoList = new Vector<GraphicPrimitive>();

	public boolean Undo(Canvas canvas) {
		if (undoList.size() > 0) {
			// The loop stops one short of the end, so the newest primitive is left out of the
			// redraw.
			for (int i = 0; i < undoList.size() - 1; i++) {
				GraphicPrimitive tmpPrim = undoList.get(i);
				// Each primitive carries its own matrix, set before its path is drawn.
				canvas.setMatrix(tmpPrim.matr);
				canvas.drawPath(tmpPrim.points, tmpPrim.paint);
			}
			redoList.add(undoList.get(undoList.size() - 1));
			undoList.remove(undoList.size() - 1);
			return true;
		}
		return false;
	}

	public boolean Reprint(Canvas canvas) {
		if (undoList.size() > 0) {
			for (int i = 0; i < undoList.size(); i++) {
				GraphicPrimitive tmpPrim = undoList.get(i);
				canvas.setMatrix(tmpPrim.matr);
				canvas.drawPath(tmpPrim.points, tmpPrim.paint);
			}
			return true;
		}
		return false;
	}

	public void Add(Path path, Matrix matrix, Paint paint) {
		GraphicPrimitive newelem = new GraphicPrimitive(path, matrix, paint);
		undoList.add(newelem);
		// a new primitive discards the redo history
		redoList.clear();
	}

	public boolean Redo(Canvas canvas) {
		if (redoList.size() > 0) {
			GraphicPrimitive tmp = redoList.get(redoList.size() - 1);
			canvas.setMatrix(tmp.matr);
			// Only the restored primitive is drawn, on top of what the canvas already holds.
			canvas.drawPath(tmp.points, tmp.paint);
			undoList.add(tmp);
			redoList.remove(redoList.size() - 1);
			return true;
		} else
			return false;
	}
}
