/*
 * Holds a score and its label, both as strings; they are set once in the constructor and only read
 * afterwards.
 */
package net.ralrivel.projects.venus;

/**
 * 分数标签
 */
public final class ScoreLabelPair
{
    
    private String score;
    private String label;
    
    public ScoreLabelPair(String score, String label)
    {
        
        this.score = score;
        this.label = label;
    }
    
    public String getScore()
    {
        
        return score;
    }
    
    public String getLabel()
    {
        
        return label;
    }
}
