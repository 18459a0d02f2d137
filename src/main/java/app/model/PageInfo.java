package app.model;

public class PageInfo {
    public int pageNumber;
    public String description;

    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
