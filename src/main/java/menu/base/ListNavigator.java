/*
 * A page header for a paged market or cargo list, holding the current and last page as zero-based
 * indices. update takes the geometry and page count from the list and pushes the current page into
 * it as the offset. updateActive turns arrow clicks and wheel scrolling into page changes, and
 * draw shows the arrows, the title with a "(page/total)" suffix, and a spacer. Because
 * updateActive and draw use the x, y and width stored by update, update must run first each frame.
 * isPlayers puts the right arrow at the far edge, or else just beside the left arrow.
 */
package menu.base;

import game.GraphicsLoader;
import game.SoundLoader;

import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import items.CargoItemList;
import items.MarketItemList;

public class ListNavigator {
	private int x, y, width;
	private int currentPage = 0;
	private int lastPage = 0;
	
	public boolean isPlayers = true;
	
	/**
	 * A click sound plays only when the page actually changes; at either end the page is just held
	 * in place.
	 */
	private void scrollUp() {
		if( currentPage - 1 >= 0 ) {
			currentPage--;
			Sound.play( SoundLoader.CLICK );
		} else {
			currentPage = 0;
		}
	}
	
	private void scrollDown() {
		if( currentPage + 1 <= lastPage ) {
			currentPage++;
			Sound.play( SoundLoader.CLICK );
		} else {
			currentPage = lastPage;
		}
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	public void setCurrentPage(int page) {
		currentPage = page;
	}
	
	public void setLastPage( int lastPage ) {
		this.lastPage = lastPage;
	}
	
	/**
	 * The list's page count is treated as the highest page index, since draw shows lastPage + 1 as
	 * the total.
	 */
	public void update(int x, int y, int width, MarketItemList list) {
		this.x = x;
		this.y = y;
		this.width = width;
		
		if( list != null ) {
			setLastPage(list.getNumberOfPages());
			list.setPageOffset( getCurrentPage() );
			
			// Keeps the current page in range when the list shrinks, e.g. page 3 becomes page 1
			// when the list reports 1.
			if( currentPage > lastPage ) {
				currentPage = lastPage;
			}
		}
	}

	public void update(int x, int y, int width, CargoItemList list) {
		this.x = x;
		this.y = y;
		this.width = width;
		
		if( list != null ) {
			setLastPage(list.getNumberOfPages());
			list.setPageOffset( getCurrentPage() );
			
			if( currentPage > lastPage ) {
				currentPage = lastPage;
			}
		}
	}

	public void updateActive( boolean isMouseOver ) {
		// Paging is disabled while an item is being dragged.
		if( DraggingItem.isDraggingItem() ) {
			return;
		}
		
		// A lastPage of 0 means a single page, so arrow clicks are ignored.
		if( Mouse.LEFT.press() && lastPage > 0 ) {
			// The 20x15 hit boxes sit where draw places the arrows: the left one at x, the right
			// one at x + width - 24 or, when not isPlayers, at x + 19.
			if( currentPage > 0 && Mouse.insideWindowBox(x, y, 20F, 15F) ) {
				scrollUp();
			} else if( isPlayers ) {
				if( currentPage != lastPage && Mouse.insideWindowBox(x + width - 24, y, 20F, 15F) ) {
					scrollDown();
				}
			} else {
				if( currentPage != lastPage && Mouse.insideWindowBox(x + 19, y, 20F, 15F) ) {
					scrollDown();
				}
			}
		}
		
		// The wheel pages only while the caller reports the mouse over the list.
		if( isMouseOver ) {
			if( Mouse.SCROLL_UP.press() ) {
				scrollUp();
			} else if( Mouse.SCROLL_DOWN.press() ) {
				scrollDown();
			}
		}
	}
	
	public void draw( String title, boolean displayPageNumbers ) {
		String append = "";
		
		if( displayPageNumbers && lastPage > 0 ) {
			if( currentPage > 0 ) {
				GraphicsLoader.ARROW_LEFT.draw( x + 3, y + 2 );
			}
			
			if( isPlayers ) {
				if( currentPage != lastPage ) {
					GraphicsLoader.ARROW_RIGHT.draw( (x + ( width - 16 ) - 3), y + 2 );
				}
			} else {
				if( currentPage != lastPage ) {
					GraphicsLoader.ARROW_RIGHT.draw( x + 19, y + 2 );
				}
			}
			
			// E.g. currentPage 0 and lastPage 2 give " (1/3)".
			append = new StringBuilder(" (").append(currentPage + 1).append("/").append(lastPage + 1).append(")").toString();
		}
		
		Text.setAlignment( 0, 1 );
		Text.draw( new StringBuilder(String.valueOf(title)).append(append).toString(), x + (width / 2), y + 2);
		Text.resetAlignment();
		
		// The spacer sits 18 px below the header's top, under the title line.
		GenericWindow.drawHorizontalSpacer( x, y + 18, width );
	}
}
