/*
 * Builds and draws a small line chart of the current sector's market level over recent universe
 * time. updatePoints samples a market function into a list of pixel offsets and sets the title and
 * scale for one of three market types. drawUpdate then draws the frame, the stored polyline, the
 * axis labels and a zero line at any screen position. The two methods share pointPositions,
 * trendTitle and trendRangePercent, so drawing before any successful update shows only the frame
 * and the placeholder title.
 */
package game.graphics;

import game.world.Sector;
import game.world.WorldController;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;

import items.markets.MarketDatabase;

public class MarketTrendGraph {
	int x, y, width, height;
	int trendRangePercent = 100;
	String trendTitle = "No market trend data...";
	List<Integer> pointPositions;
	
	public MarketTrendGraph(int width, int height) {
		this.width = width;
		this.height = height;
		this.pointPositions = null;
	}
	
	/**
	 * marketTypeConst 0, 1 and 2 select commodities, equipment and ships, and any other value
	 * clears the plot. With no current sector the previous points and title are kept.
	 */
	public void updatePoints(int marketTypeConst) {
		Sector sector = WorldController.getCurrentSector();
		
		if (sector == null) { return; }
		
		pointPositions = new List<Integer> ();
		
		int time;
		double level;
		int displayCoordinate;
		
		switch (marketTypeConst) {
			case 0: {
				trendRangePercent = 50;
				// Scales so that a deviation of trendRangePercent percent reaches half the height.
				// Height 100 and range 50 give invRange 100, so a function value of 1.5 maps to
				// -50, the top edge, and 1.0 maps to the centre line.
				double invRange = (double) height * 0.5 * (1.0 / ((double) trendRangePercent / 100.0));
				for (int i = 0; i < width; i += 2) {
					// Takes one sample per two pixels, oldest at the left. With width 200 the
					// first sample is 200 ticks before universeTime and the last is 2 before.
					time = WorldController.universeTime - (width - i);
					level = 1.0 - MarketDatabase.marketCommodityFunction((time * 100), sector);
					displayCoordinate = (int) (invRange * level);
					pointPositions.add(displayCoordinate);
				}
				trendTitle = "Local Market Trend: Commodities";
				break;
			}
			case 1: {
				trendRangePercent = 25;
				double invRange = (double) height * 0.5 * (1.0 / ((double) trendRangePercent / 100.0));
				for (int i = 0; i < width; i += 2) {
					time = WorldController.universeTime - (width - i);
					level = 1.0 - MarketDatabase.marketGearFunction((time * 200), sector);
					displayCoordinate = (int) (invRange * level);
					pointPositions.add(displayCoordinate);
				}
				trendTitle = "Local Market Trend: Equipment";
				break;
			}
			case 2: {
				trendRangePercent = 15;
				double invRange = (double) height * 0.5 * (1.0 / ((double) trendRangePercent / 100.0));
				for (int i = 0; i < width; i += 2) {
					time = WorldController.universeTime - (width - i);
					level = 1.0 - MarketDatabase.marketShipFunction((time * 300), sector);
					displayCoordinate = (int) (invRange * level);
					pointPositions.add(displayCoordinate);
				}
				trendTitle = "Local Market Trend: Ships";
				break;
			}
			default: {
				pointPositions = null;
				trendRangePercent = 100;
				trendTitle = "No market trend data...";
				break;
			}
		}
	}
	
	public void drawUpdate(int x, int y) {
		Alpha.use(0.33f);
		Color.BLACK.use();
		Draw.filledRectangle(x, y, x + width, y + height);
		Color.LT_GREY.use();
		Draw.rectangle(x, y, x + width, y + height);
		Color.WHITE.use();
		Alpha.use(0.75f);
		// Copied to a local so the null check and the loop use the same list.
		List<Integer> plotter = pointPositions;
		if (plotter != null) {
			int YhalfHeight = y + (height / 2);
			
			Draw.primitiveBegin(Draw.LINE_STRIP);
			for (int i = 0; i < plotter.size(); i++) {
				Draw.primitiveVertex(x + (i * 2), (YhalfHeight + plotter.get(i)));
			}
			Draw.primitiveEnd();
		}

		Alpha.use(1.0f);
		Text.draw(trendTitle, x, (y + height + 3));
		Color.LIME.use();
		Text.draw(("+" + trendRangePercent + "%"), (x + width + 2), y);
		Color.LT_GREY.use();
		Text.setVerticalAlignment(0);
		Text.draw(("0%"), (x + width + 2), (y + height / 2));
		Color.RED.use();
		Text.setVerticalAlignment(2);
		Text.draw(("-" + trendRangePercent + "%"), (x + width + 2), (y + height));
		Text.resetAlignment();
		
		Alpha.use(0.25f);
		Color.WHITE.use();
		Draw.line(x + 1, (y + (height / 2)), (x + width - 1), (y + (height / 2)));
		
		Alpha.use(1.0f);
	}
}
