/*
 * Describes a mutable list entry that can nest child entries and carry a message together with a
 * MsgRespBean built from it. Several accessors do not match the field of the same name.
 * getDescription and getCode both read code, which setSubtitle writes. getHint and setHint use
 * description. setWidth and setLevel both write level, and setHeight writes count. setDelay,
 * setDescription, setDepth, setCount, setIndex and setCode store nothing.
 */
package app.model;

import com.galnofen.aty.opuvu.resp.MsgRespBean;

import java.util.List;

public class ListItem {
    public String description;
    public int id;
    public int level;
    public String name;
    public long timestamp;
    public String code;
    public int count;
    /**
     * Children have the same type, so items form a tree. setChildren stores the list reference it
     * is given.
     */
    public List<ListItem> children;
    public String tag;
    public String text;
    public boolean selected;

    /**
     * Starts false and changes only through setFailed.
     */
    public boolean failed = false;
    public String message;
    public MsgRespBean response;

    public String getDescription() {
        return this.code;
    }

    public String getHint() {
        return this.description;
    }

    public List<ListItem> getChildren() {
        return this.children;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getLevel() {
        return this.level;
    }

    public int getId() {
        return this.id;
    }

    public MsgRespBean getResponse() {
        return this.response;
    }

    public String getTag() {
        return this.tag;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getName() {
        return this.name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHint(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSubtitle(String code) {
        this.code = code;
    }

    public void setWidth(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
        // Builds a new MsgRespBean from the message and replaces any response set earlier through
        // setResponse.
        setResponse(new MsgRespBean(message));
    }

    public void setResponse(MsgRespBean msgRespBean) {
        this.response = msgRespBean;
    }

    public void setHeight(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChildren(List<ListItem> children) {
        this.children = children;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDelay(long delay) {
    }

    public boolean isFailed() {
        return this.failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setDescription(String description) {
    }

    public void setDepth(int depth) {
    }

    public String getMessage() {
        return this.message;
    }

    public String getText() {
        return this.text;
    }

    public void setCount(int count) {
    }

    public void setIndex(int index) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCode() {
        return this.code;
    }
}
