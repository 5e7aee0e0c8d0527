package com.tordara;

import java.text.DecimalFormat;

public class Fx
{

    /** Ф стержня (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaRod(double rodDiameter_mm)
    {
        // Area = pi d^2 / 4. Example: d = 10 gives about 78.54 mm^2.
        return (Math.PI * Math.pow(rodDiameter_mm, 2)) / 4;
    }

    /** Внешний Ф трубы (в мм), внутренний Ф трубы (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaPipe(double pipeExteriorDiameter_mm, double pipeInteriorDiameter_mm)
    {
        // An inner diameter of 0 gives the same result as AreaRod.
        return Math.PI / 4 * (Math.pow(pipeExteriorDiameter_mm, 2) - Math.pow(pipeInteriorDiameter_mm, 2));
    }
 
    /** Кол-во сторон правильного многоугольника, внутренний Ф (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaPolygonByID(double polygonSideCount, double polygonInnerDiameter_mm)
    {
        // A side count of 0 makes the angle infinite, so the result is NaN. The same holds for the
        // other polygon overloads.
        double degrees = 180 / polygonSideCount;
        // This is n * d^2 * tan(180/n deg) / 4, where d is the diameter across the flats. Example:
        // n = 4, d = 10 gives tan 45 = 1, so the area is 4 * 100 / 4 = 100.
        return (polygonSideCount * (Math.tan(DegtoRad(degrees)) * polygonInnerDiameter_mm) * polygonInnerDiameter_mm)/4;
    }
    
    /** Кол-во сторон правильного многоугольника, длина одной стороны  (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaPolygonByPolygonLength(double polygonSideCount, double polygonSide_mm)
    {
        double degrees = 180 / polygonSideCount;
        // This is n * a^2 / tan(180/n deg) / 4. Example: n = 6, a = 1 gives 6 / (4 * 0.5774),
        // which is about 2.598.
        return (polygonSideCount * polygonSide_mm * (polygonSide_mm / Math.tan(DegtoRad(degrees))))/4;
    }

    /** Кол-во сторон правильного многоугольника, внешний Ф (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaPolygonByOD(double polygonSideCount, double polygonOuterDiameter_mm)
    {
        double degrees = 180 / polygonSideCount;
        // This is n * D^2 * sin(180/n deg) * cos(180/n deg) / 4, where D is the diameter across
        // the corners. Example: n = 4, D = 10 gives 0.5 * 100, so the area is 50.
        return (polygonSideCount * (Math.sin(DegtoRad(degrees)) * polygonOuterDiameter_mm) * (polygonOuterDiameter_mm * Math.cos(DegtoRad(degrees))))/4;
    }
    
    /** Кол-во сторон, два линейных размера (в мм) -> площадь сеч. (в мм^2) = n * a * b / 4 **/
    public static double AreaPolygon(double n, double a, double b)
    {
        // a and b are whatever two sizes the caller pairs so that n*a*b/4 is the area. For
        // example, a side and the across-flats diameter of a regular polygon fit this form.
        return (n * a * b)/4;
    }
 
    /** Длина одной стороны (в мм), длина второй стороны (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaRectangular(double a, double b)
    {
        return (a * b);
    }
 
    /** Длина основания (в мм), высота треугольника (в мм) -> площадь сеч. (в мм^2) **/
    public static double AreaTriangle(double a, double h)
    {
        return (a * 0.5 * h);
    }

    /** Расчет объема при известной площади круглого/правильного многоугольного сечения: площадь сеч. (в мм^2), длина стержня (в мм) -> объем (в мм^3) **/
    public static double Volume(double areaMM, double length_mm)
    {
        return (areaMM * length_mm);
    }

    /** Расчет веса: объем, плотность металла/сплава, кол-во шт. -> вес **/
    public static double Weight(double volumeMM, double density_g_p_CM3, double quantity)
    {
        // Quantity multiplies the single-piece weight. No scaling between mm^3 and cm^3 is applied
        // here.
        return (volumeMM * density_g_p_CM3 * quantity);
    }

    /** Угол (в градусах) -> Угол (в радианах) **/
    public static double DegtoRad(double degrees)
    {
        return (degrees * Math.PI) / 180;
    }

    /** Угол (в радианах) -> Угол (в градусах) **/
    public static double RadtoDeg(double radians)
    {
        return (radians * 180) / Math.PI;
    }

    /** Текст угла (в радианах) -> Текст угла (в градусах) **/
    public static String RadtoDegText(String radians, int decimalCount_Format)
    {
        // Every *Text converter parses with Double.parseDouble, which always expects '.' as the
        // decimal point. Its output from dDec may use a locale comma, so a result string may not
        // parse back.
        return dDec((Double.parseDouble(radians) * 180) / Math.PI, decimalCount_Format);
    }
    
    /** Текст угла (в градусах) -> Текст угла (в радианах) **/
    public static String DegtoRadText(String degrees, int decimalCount_Format)
    {
        return dDec((Double.parseDouble(degrees) * Math.PI) / 180, decimalCount_Format);
    }

    /** мм -> дюймы **/
    public static double MMtoIN(double mm)
    {
        return mm / 25.4;
    }

    /** дюймы -> мм **/
    public static double INtoMM(double inch)
    {
        return inch * 25.4;
    }

    /** текст - мм -> дюймы **/
    public static String MMtoINText(String mm, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(mm)/ 25.4, decimalCount_Format);
    }

    /** текст - дюймы -> мм **/
    public static String INtoMMText(String inch, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(inch) * 25.4, decimalCount_Format);
    }
    
    /** см -> дюймы **/
    public static double CMtoIN(double cm)
    {
        return cm / 2.54;
    }

    /** дюймы -> см **/
    public static double INtoCM(double inch)
    {
        return inch * 2.54;
    }

    /** текст - см -> дюймы **/
    public static String CMtoINText(String cm, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(cm) / 2.54, decimalCount_Format);
    }

    /** текст - дюймы -> см **/
    public static String INtoCMText(String inch, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(inch) * 2.54, decimalCount_Format);
    }
    
    /** кг -> фунты **/
    public static double KGtoLB(double kilogram)
    {
        // 2.20462262 is pounds per kilogram, and LBtoKG divides by the same constant.
        return kilogram * 2.20462262;
    }

    /** фунты -> кг **/
    public static double LBtoKG(double pound)
    {
        return pound / 2.20462262;
    }

    /** текст - кг -> фунты **/
    public static String KGtoLBText(String kilogram, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(kilogram) * 2.20462262, decimalCount_Format);
    }

    /** текст - фунты -> кг **/
    public static String LBtoKGText(String pound, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(pound) / 2.20462262, decimalCount_Format);
    }

    /** кг м -> фунты сила **/
    public static double KGMtoLBF(double kilogram_meter)
    {
        // KGMtoLBF and LBFtoKGM use the same constant, one multiplying and one dividing, so a
        // round trip returns the input up to rounding.
        return (kilogram_meter * 671.9689745759998) / 1000;
    }

    /** фунты сила -> кг м **/
    public static double LBFtoKGM(double pound_force)
    {
        return (pound_force * 1000) / 671.9689745759998;
    }

    /** текст - кг м -> фунты сила **/
    public static String KGMtoLBFText(String kilogram_meter, int decimalCount_Format)
    {
        return dDec((Double.parseDouble(kilogram_meter) * 671.9689745759998) / 1000, decimalCount_Format);
    }

    /** текст - фунты сила -> кг м **/
    public static String LBFtoKGMText(String pound_force, int decimalCount_Format)
    {
        return dDec((Double.parseDouble(pound_force) * 1000) / 671.9689745759998, decimalCount_Format);
    }

    /** кг -> Ньютоны **/
    public static double KGtoN(double kilogram)
    {
        // This is about standard gravity in N per kgf. NtoKG divides by the same constant, so the
        // round trip returns the input.
        return kilogram * 9.80665002864;
    }

    /** Ньютоны -> кг **/
    public static double NtoKG(double newton)
    {
        return newton / 9.80665002864;
    }

    /** мин -> час **/
    public static double MINtoHR(double minute)
    {
        return minute / 60;
    }

    /** час -> мин **/
    public static double HRtoMIN(double hour)
    {
        return hour * 60;
    }

    /** сек -> мин **/
    public static double SECtoMIN(double second)
    {
        return second / 60;
    }

    /** мин -> сек **/
    public static double MINtoSEC(double minute)
    {
        return minute * 60;
    }

    /** сек -> час **/
    public static double SECtoHR(double second)
    {
        return second / 3600;
    }

    /** час -> сек **/
    public static double HRtoSEC(double hour)
    {
        return hour * 3600;
    }

    /** лошадиные силы -> ватты **/
    public static double HPtoW(double horsepower)
    {
        // This is watts per mechanical horsepower. WtoHP uses the same constant.
        return horsepower * 745.6998716;
    }

    /** ватты -> лошадиные силы **/
    public static double WtoHP(double watt)
    {
        return watt / 745.6998716;
    }

    /** давление бар -> фунтов на кв.дюйм **/
    public static double BARtoLB_p_IN(double bar)
    {
        // This is psi per bar, and LB_p_INtoBAR divides by the same constant.
        return bar * 14.50377377;
    }

    /** давление фунтов на кв.дюйм -> бар **/
    public static double LB_p_INtoBAR(double pound)
    {
        return pound / 14.50377377;
    }

    /** давление бар -> паскали **/
    public static double BARtoPASCAL(double bar)
    {
        return bar * 100000;
    }

    /** давление паскали -> бар **/
    public static double PASCALtoBAR(double pascal)
    {
        return pascal / 100000;
    }
    
    /** Градусы Цельсия -> градусы Фаренгейта **/
    public static double CtoF(double degreesCelsius)
    {
        // 1.8 = 9/5. Example: 100 C gives 212 F.
        return (degreesCelsius * 1.8) + 32;
    }
    
    /** Градусы Цельсия -> Кельвины **/
    public static double CtoK(double degreesCelsius)
    {
        return degreesCelsius + 273.15;
    }

    /** Градусы Фаренгейта -> Кельвины **/
    public static double FtoK(double degreesFahrenheit)
    {
        // Here 459.67 = 32 + 1.8 * 273.15, so the result is consistent with FtoC followed by CtoK.
        return (degreesFahrenheit + 459.67)/1.8;
    }

    /** Градусы Фаренгейта -> Градусы Цельсия **/
    public static double FtoC(double degreesFahrenheit)
    {
        return (degreesFahrenheit - 32)/1.8;
    }

    /** Градусы Кельвина -> Градусы Цельсия **/
    public static double KtoC(double degreesKelvin)
    {
        return degreesKelvin - 273.15;
    }

    /** Градусы Кельвина -> Градусы Фаренгейта **/
    public static double KtoF(double degreesKelvin)
    {
        return (degreesKelvin * 1.8) - 459.67;
    }

    /** Кв.дюймы -> Кв.см **/
    public static double IN2toCM2(double squareInch)
    {
        return squareInch * 2.54 * 2.54;
    }

    /** Кв.см -> Кв.дюймы **/
    public static double CM2toIN2(double squareCentimeters)
    {
        // 6.4516 = 2.54^2, so this inverts IN2toCM2 exactly.
        return squareCentimeters / 6.4516;
    }

    /** текст - Кв.дюймы -> Кв.см **/
    public static String IN2toCM2Text(String squareInch, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(squareInch) * 2.54 * 2.54, decimalCount_Format);
    }

    /** текст - Кв.см -> Кв.дюймы **/
    public static String CM2toIN2Text(String squareCentimeters, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(squareCentimeters) / 6.4516, decimalCount_Format);
    }

    /** Кубические дюймы -> Кубические см **/
    public static double IN3toCM3(double cubicInches)
    {
        return cubicInches * 2.54 * 2.54 * 2.54;
    }

    /** Кубические см -> Кубические дюймы **/
    public static double CM3toIN3(double cubicCentimeters)
    {
        // 16.387064 = 2.54^3, so this inverts IN3toCM3.
        return cubicCentimeters / 16.387064;
    }

    /** текст - Кубические дюймы -> Кубические см **/
    public static String IN3toCM3Text(String cubicInches, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(cubicInches) * 2.54 * 2.54 * 2.54, decimalCount_Format);
    }

    /** текст - Кубические см -> Кубические дюймы **/
    public static String CM3toIN3Text(String cubicCentimeters, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(cubicCentimeters) / 16.387064, decimalCount_Format);
    }

    /** Дюймы^4 -> См^4 **/
    public static double IN4toCM4(double inchesPow4)
    {
        return inchesPow4 * 2.54 * 2.54 * 2.54 * 2.54;
    }

    /** См^4 -> Дюймы^4 **/
    public static double CM4toIN4(double centimetersPow4)
    {
        // 41.62314256 = 2.54^4, so this inverts IN4toCM4.
        return centimetersPow4 / 41.62314256;
    }

    /** текст - Дюймы^4 -> См^4 **/
    public static String IN4toCM4Text(String inchesPow4, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(inchesPow4) * 2.54 * 2.54 * 2.54 * 2.54, decimalCount_Format);
    }

    /** текст - См^4 -> Дюймы^4 **/
    public static String CM4toIN4Text(String centimetersPow4, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(centimetersPow4) / 41.62314256, decimalCount_Format);
    }
	
	/** фунтов на дюйм куб. -> Грамм на см куб. **/
    public static double LBperIN3toGperCM3(double LBperIN3)
    {
        // Use the same constant in the Text variant so both paths give the same number.
        return (LBperIN3 * 1000) / 36.12729196978768;
    }

    /** Грамм на см куб. -> фунтов на дюйм куб. **/
    public static double GperCM3toLBperIN3(double GperCM3)
    {
        // This multiplies by lb per kg (2.20462262) and cm^3 per in^3 (16.387064), then divides by
        // 1000 for grams to kilograms.
        return GperCM3 * 2.20462262 * 16.387064 / 1000;
    }

    /** текст - фунтов на дюйм куб. -> Грамм на см куб. **/
    public static String LBperIN3toGperCM3Text(String LBperIN3, int decimalCount_Format)
    {
        return dDec((Double.parseDouble(LBperIN3) * 1000) / 36.12729196978768, decimalCount_Format);
    }

    /** текст - Грамм на см куб. -> фунтов на дюйм куб **/
    public static String GperCM3toLBperIN3Text(String GperCM3, int decimalCount_Format)
    {
        return dDec(Double.parseDouble(GperCM3) * 2.20462262 * 16.387064 / 1000, decimalCount_Format);
    }

    /** ATM -> BAR **/
    public static double ATMtoBAR(double atm)
    {
        // 0.9869232667 is atmospheres per bar, so division gives bars.
        return atm / 0.9869232667;
    }
    
    /** BAR -> ATM **/
    public static double BARtoATM(double bar)
    {
        return bar * 0.9869232667;
    }

    /** текст - Строка -> Double **/
    public static double StToDou(String stroka)
    {
        return Double.parseDouble(stroka);
    }

    /** текст - Строка -> Int **/
    public static int StToInt(String stroka)
    {
        // This throws NumberFormatException on text with a fraction, spaces or values beyond the
        // int range.
        return Integer.parseInt(stroka);
    }

    /** Код символа (цифры числа читаются как шестнадцатеричные) -> строка из одного символа **/
    public static String UnCodeToST(int codetext)
    {
        // The decimal digits of codetext are read as hexadecimal, so 41 becomes 0x41 = 65, which
        // is 'A'. Only codes whose hex form uses the digits 0-9 can be reached this way. Any text
        // that is not valid hex throws NumberFormatException.
        return String.valueOf((char) Integer.parseInt(String.valueOf(codetext),16));
    }

    /** Диаметр, Скорость потока -> Расход **/
    public static double FlowRate(double diameter, double speedMS)
    {
        // The factor is pi/4, so the result is speed times cross-section area. No unit conversion
        // is applied, so the result units follow the input units.
        return (speedMS * (Math.PI / 4) * Math.pow(diameter, 2));
    }

    /** Диаметр, Расход -> Скорость потока **/
    public static double Velocity(double diameter, double flowRate_liter_p_minute)
    {
        // This inverts FlowRate: v = 4Q / (pi d^2). A diameter of 0 gives Infinity, or NaN when
        // the flow is also 0.
        return (4 * flowRate_liter_p_minute) / (Math.pow(diameter, 2) * Math.PI) ;
    }

    /** Расход, Скорость потока -> Условный диаметр трубы **/
    public static double PipeSize(double flowRate_liter_p_minute, double speedMS)
    {
        // This solves Q = v * pi * d^2 / 4 for d. A speed of 0 gives Infinity, and a negative
        // ratio gives NaN.
        return Math.sqrt(4 * flowRate_liter_p_minute / (speedMS * Math.PI) );
    }
 
    /** Double, кол-во знаков после запятой для вставки в текст **/
    public static String dDec(double number, int DecimalCount)
    {
        // Any count outside 0..8, including negatives, falls through to 8 places. The '#' fraction
        // digits drop trailing zeros, so 1234.5 with 2 places prints "1,234.5". Rounding is
        // HALF_EVEN, and the grouping and decimal separators follow the default locale.
        DecimalFormat dec;
        // format decimal count
        switch (DecimalCount)
        {
            case 0:
                // With no fraction part, the value is rounded to a whole number, so 2.5 prints "2"
                // under HALF_EVEN.
                dec = new DecimalFormat("#,###");
                break;
            case 1:
                dec = new DecimalFormat("#,##0.#");
                break;
            case 2:
                dec = new DecimalFormat("#,##0.##");
                break;
            case 3:
                dec = new DecimalFormat("#,##0.###");
                break;
            case 4:
                dec = new DecimalFormat("#,##0.####");
                break;
            case 5:
                dec = new DecimalFormat("#,##0.#####");
                break;
            case 6:
                dec = new DecimalFormat("#,##0.######");
                break;
            case 7:
                dec = new DecimalFormat("#,##0.#######");
                break;
            case 8:
                dec = new DecimalFormat("#,##0.########");
                break;
            default:
                dec = new DecimalFormat("#,##0.########");
                break;
        }

        return dec.format(number);
    }

    /** текст, кол-во знаков после запятой для вставки в текст **/
    public static String tDec(String stroka, int DecimalCount)
    {
        DecimalFormat dec;
        // format decimal count
        switch (DecimalCount)
        {
            case 0:
                dec = new DecimalFormat("#,###");
                break;
            case 1:
                dec = new DecimalFormat("#,##0.#");
                break;
            case 2:
                dec = new DecimalFormat("#,##0.##");
                break;
            case 3:
                dec = new DecimalFormat("#,##0.###");
                break;
            case 4:
                dec = new DecimalFormat("#,##0.####");
                break;
            case 5:
                dec = new DecimalFormat("#,##0.#####");
                break;
            case 6:
                dec = new DecimalFormat("#,##0.######");
                break;
            case 7:
                dec = new DecimalFormat("#,##0.#######");
                break;
            case 8:
                dec = new DecimalFormat("#,##0.########");
                break;
            default:
                dec = new DecimalFormat("#,##0.########");
                break;
        }

        // Text is parsed before formatting, so non-numeric text throws NumberFormatException and
        // null throws NullPointerException. The output separators may differ from the input, which
        // is always read with '.' as the decimal point.
        return dec.format(Double.parseDouble(stroka));
    }

}
