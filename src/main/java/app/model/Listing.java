/*
 * Holds one entry of a listing tree: name, path, slug, count and page size, an optional Summary of
 * display texts, Details of address and contact fields, a Reference to a target, and child Listing
 * objects for nesting. Values arrive through setters and are read back through getters with no
 * copying or checks. isLiveNow is the only method that computes anything, weighing the start and
 * expiry times and the published flag against the current clock.
 */
package app.model;

import java.util.List;

public class Listing {
    public String name;
    public String path;
    public String sourceName;
    public String slug;
    public int count;
    /**
     * Child listings of the same type, so a Listing can form a tree of any depth; null until
     * setChildren is called.
     */
    public List<Listing> children;
    public Summary summary;
    public int pageSize;
    /**
     * Start of the live window, compared in isLiveNow with System.currentTimeMillis, so it is read
     * as milliseconds since the epoch; it defaults to 0.
     */
    public long startTime;
    /**
     * Fallback answer of isLiveNow when the current time is outside the start/expiry window.
     */
    public boolean published;
    public boolean enabled;

    public List<Listing> getChildren() {
        return children;
    }

    public Summary getSummary() {
        return summary;
    }

    public String getName() {
        return name;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the details field declared further down; it stays null until setDetails is called,
     * and the same holds for getReference with setReference.
     */
    public Details getDetails() {
        return details;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public String getSlug() {
        return slug;
    }

    public Reference getReference() {
        return reference;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * End of the live window, in the same milliseconds as startTime. Left at its default of 0, no
     * current time falls inside the window, so isLiveNow falls back to published.
     */
    public long expiresTime;

    // Live inside the start/expiry window; otherwise the published flag decides.
    public boolean isLiveNow() {
        // Both bounds are exclusive. Example: with startTime 1000 and expiresTime 2000, now 1500
        // gives true, while now 1000 or now 2000 falls through to the published flag. If startTime
        // is not less than expiresTime, no time passes the test.
        long now = System.currentTimeMillis();
        if (now > startTime && now < expiresTime) {
            return true;
        }

        return published;

    }
    public static class Summary {
        public String title;
        public String heading;
        public String subtitle;
        public String note;
        public String label;
        public String caption;
        public String kind;
        public String tag;

        public String getTitle() {
            return title;
        }

        public String getHeading() {
            return heading;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getNote() {
            return note;
        }

        public String getKind() {
            return kind;
        }


        public String getCaption() {
            return caption;
        }

        public String getTag() {
            return tag;
        }


        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the label field, so a value given to setLabel is read back here; this class has
         * no getLabel.
         */
        public String getImagePath() {
            return label;
        }
    }

    /**
     * Address and contact fields for a listing, each a plain string that stays null until its
     * setter runs; nothing is validated or formatted.
     */
    public static class Details {
        public String street;
        public String region;
        public String country;
        public String postalCode;
        public String city;
        public String email;
        public String phone;
        public String fax;
        public String website;
        public String description;
        public String notes;
        public String comments;

        public String getStreet() {
            return street;
        }

        public String getCountry() {
            return country;
        }

        public String getComments() {
            return comments;
        }

        public String getCity() {
            return city;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getWebsite() {
            return website;
        }

        public String getFax() {
            return fax;
        }

        public String getDescription() {
            return description;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getRegion() {
            return region;
        }

        public void setNotes(String v) {
            this.notes = v;
        }

        public void setStreet(String v) {
            this.street = v;
        }

        public void setCountry(String v) {
            this.country = v;
        }

        public String getNotes() {
            return notes;
        }

        public void setComments(String v) {
            this.comments = v;
        }

        public void setCity(String v) {
            this.city = v;
        }

        public void setEmail(String v) {
            this.email = v;
        }

        public void setPhone(String v) {
            this.phone = v;
        }

        public void setWebsite(String v) {
            this.website = v;
        }

        public void setDescription(String v) {
            this.description = v;
        }

        public void setFax(String v) {
            this.fax = v;
        }

        public void setPostalCode(String v) {
            this.postalCode = v;
        }

        public void setRegion(String v) {
            this.region = v;
        }
    }
    public Details details;

    /**
     * Holds a single target string, read with getTarget and written with setTarget.
     */
    public static class Reference {
        public String target; 

        public String getTarget() {
            return target;
        }
        
        public void setTargetHint(String v) {
        }
        
        public void setTarget(String v) {
            this.target = v;
        }
    }
    public Reference reference;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reads the cached flag declared at the end of the class; it is only stored and returned, and
     * isLiveNow does not consult it.
     */
    public boolean isCached() {
        return cached;
    }

    public void setPageSize(int v) {
        this.pageSize = v;
    }

    public void setName(String v) {
        this.name = v;
    }
    
    
    public void setChildren(List<Listing> v) {
        this.children = v;
    }

    public void clearNotes(String v) {
    }

    public void setSpare(int v) {
    }

    public void setHint(String v) {
    }

    public void setPath(String v) {
        this.path = v;
    }

    public void setNotice(String v) {
    }

    public void setPublished(boolean v) {
        this.published = v;
    }

    public void setOrder(int v) {
    }

    public void setDetails(Details v) {
        this.details = v;
    }

    public void setFooter(String v) {
    }

    public void setCount(int v) {
        this.count = v;
    }
    
    public void setSlug(String v) {
        this.slug = v;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns the last-updated time as set through setUpdatedTime; it defaults to 0 and plays no
     * part in isLiveNow.
     */
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long updatedTime;
    public boolean cached;
}
