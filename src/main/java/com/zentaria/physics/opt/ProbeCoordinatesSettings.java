/*
 * Provides the probe coordinate setting, a vector parameter with one entry per spatial dimension
 * of the application that defaults to all zeros.
 */
package com.zentaria.physics.opt;

import com.zentaria.applapi.ApplMode;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.PropertyBuilder;
import com.zentaria.model.param.VectorSpec;

public class ProbeCoordinatesSettings implements bf
{

    public ProbeCoordinatesSettings()
    {
    }

   
    public void addProperties(PropertyBuilder props, ApplMode appl)
    {
        // Vector length equals the number of spatial dimensions.
        int dim = appl.getNSDims();
        VectorSpec propVector =
            new VectorSpec( dim, OptDB.Res.probeCoordinates.descr());

        props.addVectorParameter(OptDB.Res.probeCoordinates.name(), propVector);
    }

   
    public void setValidValues(PropertyBuilder props, ApplMode appl)
    {
    }

   
    public void setDefaults(PropertyBuilder props, ApplMode appl)
    {
        // Set default values
        int dim = appl.getNSDims();
        // One "0" per dimension; for 3 dimensions this gives {"0","0","0"}, and for 0 dimensions
        // the default is an empty array.
        String[] coords = new String[dim];
        for (int i = 0; i < dim; ++i)
            coords[i] = "0";
        props.setDefaultVector(OptDB.Res.probeCoordinates.name(), coords);
    }

   
    public void updateProperties(PropertyBuilder props, ApplMode appl)
    {
    }

   
    public void checkProperties(PropertyBuilder props, ApplMode appl)
    {
    }
}
