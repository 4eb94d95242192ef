#include <math.h>
#define PI 3.14159
#define AREA(r) (PI * (r) * (r))

// Shapes that know their area
class Shape {
public:
    virtual double area() const = 0;
};

class Circle : public Shape {
public:
    Circle(double r) : fRadius(r) {}
    double area() const { return AREA(fRadius); }
private:
    double fRadius;
};
