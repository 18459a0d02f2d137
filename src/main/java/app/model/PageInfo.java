/*
 * Holds one page's number, title, description and image url in public fields with plain getters
 * and setters; nothing is checked or derived, so an unset number reads 0 and unset strings read
 * null.
 */
package app.model;

public class PageInfo {
    public int pageNumber;
    public String description;
    public String title;
    public String imageUrl;

    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
